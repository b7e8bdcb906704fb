/*
 * Lists sharing texts in a RecyclerView, each shown in a card that gets random side margins and
 * floats up and down endlessly. Tapping a row hands its text and current adapter position to the
 * listener. Every odd row shows a divider.
 */
package com.galvibex.android.app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.SharingText;
import com.galvibex.android.app.util.AppUtils;

import java.util.Random;

public class UserStoryDialogAdapter extends RecyclerAdapter<SharingText> {

    private ItemClickListener2<SharingText> listener;

    public UserStoryDialogAdapter(Context context, ItemClickListener2<SharingText> listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_user_story_dialog_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final SharingText text = items.get(position);
        holder.textMessage.setText(text.getText());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time rather than bind time, so it follows
                    // later moves and may be -1 if the row is no longer in the adapter.
                    listener.onItemClick(text, viewHolder.getAdapterPosition());
                }
            }
        });

        // The divider shows on odd rows only: row 0 hides it, row 1 shows it, row 2 hides it.
        holder.divider.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);

        // The cast assumes the card sits directly in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            Random random = new Random();
            // Each side margin is 6 to 9 dp; for example, nextInt returning 2 gives 8 dp. Left and
            // right are drawn separately.
            int leftMargin = random.nextInt(4)+6;
            int rightMargin = random.nextInt(4)+6;
            layoutParams.setMargins(AppUtils.dpToPx(leftMargin), AppUtils.dpToPx(4), AppUtils.dpToPx(rightMargin), AppUtils.dpToPx(0));

        // A float loop starts on every bind, with a 20-unit first leg.
        animateFloating(holder.cardView, 20, true);
    }

    // Moves the view by y, then back by -y, endlessly, after a random start delay.
    private void animateFloating(final View view, final float y, final boolean floatToTop) {
        // Both calls pass true, so the loop never stops; false would start nothing.
        if(floatToTop) {
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            Random random = new Random();
            // Every leg gets a new delay of 0 to 999 ms, not just the first one.
            long startDelay = random.nextInt(1000);
            view.animate()
                    .setStartDelay(startDelay)
                    .translationYBy(y)
                    .setDuration(3000)
                    .setInterpolator(decelerateInterpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Flipping the sign sends the view back: 20, then -20, then 20. The
                            // view therefore swings between its start and 20 units away, 3000 ms
                            // per leg plus the delay.
                            animateFloating(view, -y, true);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardView) CardView cardView;
        @BindView(R.id.text_message) TextView textMessage;
        @BindView(R.id.divider) View divider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
