package com.galvibex.android.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.GroupInfoRequest;
import com.galvibex.android.app.client.rpc.response.CreateGroupRpcResponse;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.galvibex.android.app.view.GroupImageView;

import io.reactivex.disposables.Disposable;

/**
 * Base of a group's info screens (the older name BaseGroupActivity): the group handed in under
 * "extra_group", its picture and name (bindGroupDetails, again once group.get answers with the
 * group's details: members count, admins), the bar with back and the screen's menu, and the request
 * codes of the screens they open for a result (invite, edit, members, admins); the public group's info reloads the
 * group after an edit off the main thread (reloadGroup, in job).
 */
public abstract class GroupActivity extends RecyclerActivity {

    private static final int INVITE_REQUEST_CODE = 21;
    private static final int EDIT_REQUEST_CODE = 22;
    private static final int MEMBERS_REQUEST_CODE = 23;
    private static final int MANAGE_ADMINS_REQUEST_CODE = 24;

    protected kotlinx.coroutines.Job job;

    private Group group;

    public Group getGroup() {
        return group;
    }

    protected int getInviteRequestCode() {
        return INVITE_REQUEST_CODE;
    }

    protected int getEditRequestCode() {
        return EDIT_REQUEST_CODE;
    }

    protected int getMembersRequestCode() {
        return MEMBERS_REQUEST_CODE;
    }

    protected int getManageAdminsRequestCode() {
        return MANAGE_ADMINS_REQUEST_CODE;
    }

    /** Fetches the group again (group.get) and keeps it; runs off the main thread, waiting for the reply. */
    protected void reloadGroup() {
        try {
            CreateGroupRpcResponse response = getApiService().getGroupInfo(new GroupInfoRequest(group.getGroupId(), null)).blockingFirst();
            if (response.getResult() != null && response.getResult().getGroup() != null) {
                group = response.getResult().getGroup();
            }
        } catch (RuntimeException e) {
            timber.log.Timber.e(e, "Unable to reload the group");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = getIntent().getParcelableExtra(Group.EXTRA_GROUP);
        initViews();
        bindGroupDetails();
        loadGroup();
    }

    protected void initViews() {
        setActionBarCustomView(R.layout.ab_custom_view_black);
        showHomeButton(true);
    }

    protected void bindGroupDetails() {
        GroupImageView image = findViewById(R.id.groupImage);
        if (image != null) {
            image.setData(group);
        }
        TextView name = findViewById(R.id.groupName);
        if (name != null) {
            name.setText(group.getName());
        }
    }

    private void loadGroup() {
        ApiClient.subscribe(getApiService().getGroupInfo(new GroupInfoRequest(group.getGroupId(), null)),
                new ApiClient.ResponseCallback<CreateGroupRpcResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CreateGroupRpcResponse response) {
                        if (response.getResult() != null && response.getResult().getGroup() != null) {
                            group = response.getResult().getGroup();
                            bindGroupDetails();
                            invalidateOptionsMenu();
                        }
                    }
                });
    }
}
