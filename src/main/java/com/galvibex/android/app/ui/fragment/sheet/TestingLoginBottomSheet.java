package com.galvibex.android.app.ui.fragment.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.clicks.TestingLoginClickListener;

/**
 * The testing build's sign-in sheet (the intro screen's logo opens it in debug builds only): one
 * button a test account, each logging that account in through the host's Callback, and a last one
 * that registers a random user. The buttons' clicks are TestingLoginClickListener's ids 0 to 8.
 */
public class TestingLoginBottomSheet extends BottomSheetDialogFragment {

    /** The test accounts' buttons; TestingLoginClickListener holds their logins by the same ids. */
    private static final String[] LABELS = {"alpha_user", "bravo_user", "charlie_user", "delta_user",
            "echo_user", "foxtrot@mail.example", "golf@mail.example", "hotel_user", "Register random user"};

    /** Must be implemented by the context this sheet attaches to. */
    public interface Callback {
        void loginUser(String username, String password);

        void onRegisterRandomUser();
    }

    public Callback callback;

    public static TestingLoginBottomSheet newInstance() {
        return new TestingLoginBottomSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            Button button = new Button(inflater.getContext());
            button.setText(LABELS[i]);
            button.setOnClickListener(new TestingLoginClickListener(this, i));
            layout.addView(button);
        }
        return layout;
    }
}
