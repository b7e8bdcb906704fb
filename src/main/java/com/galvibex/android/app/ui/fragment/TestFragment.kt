/*
 * Shows a fragment that only inflates FragmentTestBinding and returns its root, keeping the
 * binding in a field set during onCreateView.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvibex.android.app.databinding.FragmentTestBinding

class TestFragment : Fragment() {
    lateinit var binding: FragmentTestBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false because the fragment manager adds the root to the
        // container itself.
        binding = FragmentTestBinding.inflate(inflater, container, false)
        val context = context ?: return binding.root

        return binding.root
    }

    companion object {
        fun newInstance() = TestFragment()
    }
}
