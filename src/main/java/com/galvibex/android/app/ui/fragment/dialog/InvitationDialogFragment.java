/*
 * Lists the device's phone contacts and reports each newly tapped one to the host activity.
 * onCreateView builds the title from the invitations-needed argument and wires the list and the
 * Done button. It then either loads contacts at once or requests READ_CONTACTS, and a granted
 * result loads them later. loadContacts fills contacts and the adapter's rows in the same order,
 * so a row's position indexes straight into contacts.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The games lists' invitation dialog: a game locked until the user invites some friends shows the
 * device's contacts (after the contacts permission is granted); each contact tapped goes to the
 * host activity (onContactSelected), which sends the invitations once enough are picked; Done
 * closes it (Listener.onInviteCompleted / InvitationListener.onInvitationDialogClosed), and the
 * host sends what was picked so far.
 */
public class InvitationDialogFragment extends InvitationDialog {

    public static final String TAG = "InvitationDialogFragment";
    private static final String ARG_NEEDED = "arg_invitations_needed";
    /**
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    private static final int REQUEST_CONTACTS = 4201;

    /** The genre games list's name for the host. */
    public interface Listener {
        void onContactSelected(Contact contact);

        void onInviteCompleted();
    }

    /** The latest-games list's name for the host. */
    public interface InvitationListener {
        void onContactSelected(Contact contact);

        void onInvitationDialogClosed();
    }

    private final List<Contact> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    public static InvitationDialogFragment newInstance(int invitationsNeeded) {
        InvitationDialogFragment fragment = new InvitationDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NEEDED, invitationsNeeded);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_invitation, container, false);
        // A fragment created without newInstance has no arguments, so its title shows 0.
        int needed = getArguments() != null ? getArguments().getInt(ARG_NEEDED) : 0;
        ((TextView) view.findViewById(R.id.text_title)).setText(getString(R.string.text_game_l_invite_title, needed));
        empty = view.findViewById(R.id.text_empty);
        ListView list = view.findViewById(R.id.list_contacts);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> onContactTapped(position));
        view.findViewById(R.id.btn_done).setOnClickListener(v -> onDone());
        // With the permission already held, contacts load at once. Otherwise the fragment's own
        // request sends the answer to onRequestPermissionsResult below.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The adapter check covers a result that arrives before onCreateView built the list. A
        // denial or an empty result array leaves the list unloaded.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && adapter != null) {
            loadContacts();
        }
    }

    /** The device's contacts with a phone number, by name. */
    private void loadContacts() {
        // Clearing first keeps a second load, after a late grant, from duplicating entries.
        contacts.clear();
        List<String> rows = new ArrayList<>();
        // Rows come sorted by display name, ascending, and try-with-resources closes the cursor. A
        // null cursor just yields no contacts.
        try (Cursor cursor = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is the name, 1 the number, 2 the photo
                // URI. A null name or photo URI is stored as an empty string rather than null.
                String name = cursor.getString(0) != null ? cursor.getString(0) : "";
                String phone = cursor.getString(1);
                // A row without a number is left out of both lists, which keeps contacts and the
                // adapter's rows aligned.
                if (phone == null) {
                    continue;
                }
                contacts.add(new Contact(cursor.getString(2) != null ? cursor.getString(2) : "", name, phone));
                rows.add(name + "\n" + phone);
            }
        }
        // The adapter is refilled as a whole, so its positions match contacts one to one.
        adapter.clear();
        adapter.addAll(rows);
        // The empty text shows only when no row had a number.
        empty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onContactTapped(int position) {
        // The position comes from the list, which holds one row per entry in contacts, so it is a
        // valid index here.
        Contact contact = contacts.get(position);
        // A contact already tapped is ignored, so the host hears of each contact at most once per
        // load. A reload builds new Contact objects, which resets this.
        if (contact.isInvited()) {
            return;
        }
        contact.setIsInvited(true);
        // Listener is checked first, so an activity implementing both interfaces hears only
        // through Listener. An activity with neither gets nothing.
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onContactSelected(contact);
        } else if (getActivity() instanceof InvitationListener) {
            ((InvitationListener) getActivity()).onContactSelected(contact);
        }
    }

    private void onDone() {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onInviteCompleted();
        } else if (getActivity() instanceof InvitationListener) {
            ((InvitationListener) getActivity()).onInvitationDialogClosed();
        } else {
            // The dialog dismisses itself only when the host implements neither interface;
            // otherwise closing it is left to the host.
            dismiss();
        }
    }
}
