/*
 * Connects a BattleImprovementDialogFragment to the views of its layout and later disconnects it.
 * The constructor first lets the base drag-dialog binding attach its own views. It then looks up
 * each required view by resource id inside the source view and writes it straight into the
 * matching field of the target. unbind reverses this by nulling every field the constructor set
 * and dropping its own reference to the target. Only after that does it pass control to the base
 * unbind, and it can succeed only once for a given binding.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Each field is resolved once, at construction, so the fragment can use its view fields right away
 * without calling findViewById itself.
 */
public class BattleImprovementDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
    /**
     * Holds the target from construction until unbind. Its null state is what marks the bindings
     * as already cleared.
     */
    private BattleImprovementDialogFragment boundTarget;

    /**
     * Runs on the main thread because it reads from the live view hierarchy passed in as source.
     */
    @UiThread
    public BattleImprovementDialogFragment_ViewBinding(BattleImprovementDialogFragment target, View source) {
        // Java requires the super call first. It binds the base class's fields from the same
        // source before this class adds its own.
        super(target, source);

        boundTarget = target;
        // Utils.findRequiredViewAsType fails if the id is missing from source or the view cannot
        // be cast to the given class. The quoted field name is used only to make that error point
        // at the right field.
        target.mButtonFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonFacebookHidden'", LoginButton.class);
        target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
        target.mTextPlacesUp = Utils.findRequiredViewAsType(source, R.id.text_places_up, "field 'mTextPlacesUp'", TextView.class);
        target.mTextPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'mTextPlace'", TextView.class);
        target.mTextOfPlaces = Utils.findRequiredViewAsType(source, R.id.text_of_places, "field 'mTextOfPlaces'", TextView.class);
        target.mTextPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'mTextPoints'", TextView.class);
        target.mTextPointsTitle = Utils.findRequiredViewAsType(source, R.id.text_points_title, "field 'mTextPointsTitle'", TextView.class);
        target.mImageGame1 = Utils.findRequiredViewAsType(source, R.id.image_game_1, "field 'mImageGame1'", ImageView.class);
        target.mImageGame2 = Utils.findRequiredViewAsType(source, R.id.image_game_2, "field 'mImageGame2'", ImageView.class);
        target.mImageGame3 = Utils.findRequiredViewAsType(source, R.id.image_game_3, "field 'mImageGame3'", ImageView.class);
        target.mImageBattlePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'mImageBattlePromo'", ImageView.class);
        target.mTextGameName1 = Utils.findRequiredViewAsType(source, R.id.text_game_name_1, "field 'mTextGameName1'", TextView.class);
        target.mTextGameName2 = Utils.findRequiredViewAsType(source, R.id.text_game_name_2, "field 'mTextGameName2'", TextView.class);
        target.mTextGameName3 = Utils.findRequiredViewAsType(source, R.id.text_game_name_3, "field 'mTextGameName3'", TextView.class);
        target.mTextGameRank1 = Utils.findRequiredViewAsType(source, R.id.text_game_1_rank, "field 'mTextGameRank1'", TextView.class);
        target.mTextGameRank2 = Utils.findRequiredViewAsType(source, R.id.text_game_2_rank, "field 'mTextGameRank2'", TextView.class);
        target.mTextGameRank3 = Utils.findRequiredViewAsType(source, R.id.text_game_3_rank, "field 'mTextGameRank3'", TextView.class);
        target.mTextGameScore1 = Utils.findRequiredViewAsType(source, R.id.text_game_1_score, "field 'mTextGameScore1'", TextView.class);
        target.mTextGameScore2 = Utils.findRequiredViewAsType(source, R.id.text_game_2_score, "field 'mTextGameScore2'", TextView.class);
        target.mTextGameScore3 = Utils.findRequiredViewAsType(source, R.id.text_game_3_score, "field 'mTextGameScore3'", TextView.class);
        target.mTextGamePoints1 = Utils.findRequiredViewAsType(source, R.id.text_game_1_points, "field 'mTextGamePoints1'", TextView.class);
        target.mTextGamePoints2 = Utils.findRequiredViewAsType(source, R.id.text_game_2_points, "field 'mTextGamePoints2'", TextView.class);
        target.mTextGamePoints3 = Utils.findRequiredViewAsType(source, R.id.text_game_3_points, "field 'mTextGamePoints3'", TextView.class);
        // The three share buttons are bound as TextView and the continue button as ImageView, so
        // the fragment's field types must stay compatible with those classes.
        target.mButtonShareFacebook = Utils.findRequiredViewAsType(source, R.id.btn_fb_share, "field 'mButtonShareFacebook'", TextView.class);
        target.mButtonShareTwitter = Utils.findRequiredViewAsType(source, R.id.btn_tw_share, "field 'mButtonShareTwitter'", TextView.class);
        target.mButtonShareNative = Utils.findRequiredViewAsType(source, R.id.btn_native_share, "field 'mButtonShareNative'", TextView.class);
        target.mButtonContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mButtonContinue'", ImageView.class);
        // The divider is needed only as a plain View, so it uses findRequiredView, which checks
        // that the view exists but applies no cast.
        target.mButtonsDivider = Utils.findRequiredView(source, R.id.divider, "field 'mButtonsDivider'");
    }

    @Override
    public void unbind() {
        // Copies the target into a local variable so the field can be cleared before the target's
        // views are released.
        BattleImprovementDialogFragment target = this.boundTarget;
        // A second call finds boundTarget already null and throws rather than clearing anything
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundTarget = null;
            target.mButtonFacebookHidden = null;
            target.mImageProfile = null;
            target.mTextPlacesUp = null;
            target.mTextPlace = null;
            target.mTextOfPlaces = null;
            target.mTextPoints = null;
            target.mTextPointsTitle = null;
            target.mImageGame1 = null;
            target.mImageGame2 = null;
            target.mImageGame3 = null;
            target.mImageBattlePromo = null;
            target.mTextGameName1 = null;
            target.mTextGameName2 = null;
            target.mTextGameName3 = null;
            target.mTextGameRank1 = null;
            target.mTextGameRank2 = null;
            target.mTextGameRank3 = null;
            target.mTextGameScore1 = null;
            target.mTextGameScore2 = null;
            target.mTextGameScore3 = null;
            target.mTextGamePoints1 = null;
            target.mTextGamePoints2 = null;
            target.mTextGamePoints3 = null;
            target.mButtonShareFacebook = null;
            target.mButtonShareTwitter = null;
            target.mButtonShareNative = null;
            target.mButtonContinue = null;
            target.mButtonsDivider = null;
            // Runs last, so the base class clears its own bindings only after this subclass has
            // released every field it owns.
            super.unbind();
        }
    }
}
