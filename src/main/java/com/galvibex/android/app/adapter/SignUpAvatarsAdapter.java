/*
 * List adapter for the sign-up avatar choices, reusing row views through a holder kept in each
 * view's tag. Each avatar is drawn from one of three sources: a photo given by URL, a local bitmap
 * or file path, or a drawable id. The photo setters and clearPhoto always change the avatar at
 * index 0, so that slot is the one that takes the user's own photo. The list must hold at least
 * one avatar before any of these calls, and each call redraws the list.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Avatar;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class SignUpAvatarsAdapter extends ContextAdapter {

    private List<Avatar> avatars;
    private PhotoActionListener listener;
    /**
     * Layout inflated for each new row; the three-argument constructor fixes it to the default
     * sign-up row.
     */
    private int layoutId;

    public SignUpAvatarsAdapter(Context context, List<Avatar> avatars, PhotoActionListener listener) {
        super(context);
        this.avatars = avatars;
        this.listener = listener;
        this.layoutId = R.layout.adapter_row_sign_up_avatar;
    }

    public SignUpAvatarsAdapter(Context context, List<Avatar> avatars, int layoutId, PhotoActionListener listener) {
        super(context);
        this.avatars = avatars;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public View createView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means there is nothing to reuse, so a row is inflated and its holder is
        // stored in the tag. A recycled view gets its holder back from that tag.
        if (view == null) {
            view = LayoutInflater.from(contextRef.get()).inflate(layoutId, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Avatar avatar = avatars.get(position);

        // A picked photo that is not a URL prefers the bitmap in memory and otherwise decodes the
        // file at the stored path. A URL is loaded with a placeholder shown meanwhile. With no
        // photo picked, the avatar's drawable id is shown.
        if(avatar.isPhotoPicked()) {
            if(!avatar.isPhotoUrl()) {
                holder.avatar.setImageBitmap(avatar.getImage() != null ? avatar.getImage() : ImageLoader.decodeBitmap(avatar.getPhotoPath()));
            } else {
                ImageLoader.loadImage(contextRef.get(), holder.avatar, avatar.getPhotoPath(), R.drawable.ic_avatar_placeholder);
            }
        } else {
            holder.avatar.setImageDrawable(ImageLoader.getDrawable(avatar.getImageId()));
        }

        // Only a placeholder avatar shows an icon: the add icon before a photo is picked and the
        // remove icon after. Other avatars hide both icons.
        holder.photoPlaceholder.setVisibility(avatar.isPlaceholder() && !avatar.isPhotoPicked() ? View.VISIBLE : View.GONE);
        holder.photoRemovePlaceholder.setVisibility(avatar.isPlaceholder() && avatar.isPhotoPicked() ? View.VISIBLE : View.GONE);

        // The listeners are set again on every call, so a reused view never keeps the handlers
        // from an earlier bind.
        holder.photoPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onPhotoClick();
                }
            }
        });

        holder.photoRemovePlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRemovePhotoClick();
                }
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return avatars != null ? avatars.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return avatars != null ? avatars.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Setting the URL flag makes createView load the path through ImageLoader instead of decoding
     * it as a file.
     */
    public void setPhotoFromUrl(String url) {
        avatars.get(0).setPhotoPath(url);
        avatars.get(0).setIsPhotoUrl(true);
        avatars.get(0).setPhotoPicked(true);
        notifyDataSetChanged();
    }

    public void setPhotoFromPath(String photoPath) {
        avatars.get(0).setPhotoPath(photoPath);
        avatars.get(0).setPhotoPicked(true);
        notifyDataSetChanged();
    }

    /**
     * When the URL flag is off, a bitmap set here takes priority over any stored path.
     */
    public void setPhotoBitmap(Bitmap bitmap) {
        avatars.get(0).setImage(bitmap);
        avatars.get(0).setPhotoPicked(true);
        notifyDataSetChanged();
    }

    /**
     * Resets all four fields, so slot 0 falls back to its drawable id and, if it is a placeholder,
     * shows the add icon again.
     */
    public void clearPhoto() {
        avatars.get(0).setPhotoPath(null);
        avatars.get(0).setImage(null);
        avatars.get(0).setPhotoPicked(false);
        avatars.get(0).setIsPhotoUrl(false);
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        @BindView(R.id.avatar) BezelImageView avatar;
        @BindView(R.id.image_photo) ImageView photoPlaceholder;
        @BindView(R.id.image_photo_remove) ImageView photoRemovePlaceholder;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface PhotoActionListener {
        void onPhotoClick();
        void onRemovePhotoClick();
    }

}
