/*
 * Shows a bottom sheet that lists minings in a vertical RecyclerView, filled from
 * MiningListViewModel. The view model loads data for an optional main mining id and emits the
 * items through loadFinished. The fragment registers itself as the view model's callback, so
 * openMining closes this sheet and opens MiningBottomSheetFragment on the same activity. Callers
 * set mainMiningId through newInstance or show before the view exists, because onViewCreated reads
 * it.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.mining.MiningViewType
import com.galvibex.android.app.databinding.BottomSheetMiningListBinding
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.app.viewModel.MiningListViewModel

class MiningListBottomSheetFragment : BaseBottomSheetDialogFragment(), MiningViewType.Callback {

	/**
	 * Built on first access with no locking, which assumes it is only touched from the main
	 * thread.
	 */
	private val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
		ViewTypeAdapter()
	}
	

	private lateinit var binding: BottomSheetMiningListBinding

	lateinit var viewModel: MiningListViewModel

	/**
	 * Passed to loadMiningData in onViewCreated, so it must be set before the view is created.
	 */
	var mainMiningId: Int? = null
	var openMainMining = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		configureDialog(dialog)
		// Clears the window background so only the sheet's own layout is drawn.
		dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// ViewModelProvider(this) scopes the view model to this fragment, so it outlives
		// configuration changes.
		viewModel =
			ViewModelProvider(this).get(MiningListViewModel::class.java)
		binding = BottomSheetMiningListBinding.inflate(LayoutInflater.from(context))
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.userBalanceActionBar.refresh()
		binding.userBalanceActionBar.showCrossBtn(true, activity)

		val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		binding.recyclerView.layoutManager = layoutManager
		binding.recyclerView.adapter = adapter

		viewModel.apply {
			// Tied to the view lifecycle, so updates stop once the view is destroyed; each
			// emission replaces the whole adapter list.
			loadFinished.observe(viewLifecycleOwner) {
				adapter.items = it
			}
			callback = this@MiningListBottomSheetFragment
			loadMiningData(mainMiningId)
		}
	}

	/**
	 * Registered in a field initializer because result launchers must be registered before the
	 * fragment is created.
	 */
	@JvmField
	internal val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { _ -> }

	override fun openMining(mining: Mining, callback: BaseBottomSheetDialogFragment.DismissCallback?) {
		// Allows the sheet to close even if the activity state is already saved.
		dismissAllowingStateLoss()
		MiningBottomSheetFragment.show(requireActivity(), mining, callback = callback)
	}

	companion object {
		val TAG = "MiningListBottomSheetFragment"

		fun show(activity: FragmentActivity?, mainMiningId: Int? = null) {
			activity?.let {
				newInstance(mainMiningId).apply {
					show(it.supportFragmentManager, tag)
				}
			}
		}

		@JvmStatic
		fun newInstance(mainMiningId: Int?, openMainMining: Boolean = false): MiningListBottomSheetFragment {
			return MiningListBottomSheetFragment().apply {
				this.mainMiningId = mainMiningId
				this.openMainMining = openMainMining
				this.dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
			}
		}
	}
}
