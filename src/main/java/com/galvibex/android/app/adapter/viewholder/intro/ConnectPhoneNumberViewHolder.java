/*
 * Shows a feed section with a single button that asks the owner to start connecting a phone
 * number, reporting the tap through the PhoneConnectListener given to setListener.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;

public class ConnectPhoneNumberViewHolder extends FeedViewHolder {
    private PhoneConnectListener listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.section_connect_phone_number, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;

        holder.connectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at click time with no null check, so setListener must be called
                // before the button can be tapped, or this throws NullPointerException.
                listener.onConnect();
            }
        });

    }

    public final void setListener(PhoneConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return 73;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_connect_phone)
        TextView connectBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback the owning screen implements to react when the connect button is tapped; it carries
     * no data.
     */
    public interface PhoneConnectListener {
        void onConnect();
    }

}
