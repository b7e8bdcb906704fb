package com.galvibex.android.app.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the small confirm dialogs: the content is the subclass's layout with its views bound by
 * ButterKnife. Back does not close the dialog by itself; it asks the subclass through
 * onCloseRequested and onDismissRequested, which decide whether to dismiss.
 */
public abstract class BaseConfirmDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void onCloseRequested() {
    }

    protected void onDismissRequested() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ComponentDialog dialog = new ComponentDialog(requireContext(), getTheme());
        dialog.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onCloseRequested();
                onDismissRequested();
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
