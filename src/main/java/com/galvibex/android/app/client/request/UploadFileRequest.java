/*
 * Builds an image upload from one of three sources: a file path, a Uri whose path is read as a
 * file, or a resource id. Constructors only record the source, upload type and file name. send
 * calls getRequestData, which decodes and encodes the bitmap at that moment and adds a hash of the
 * name plus the secret from AppUtils.
 */
package com.galvibex.android.app.client.request;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import timber.log.Timber;

public class UploadFileRequest implements com.galvibex.android.app.client.LegacyRequest<com.galvibex.android.app.client.response.UploadFileResponse> {

    public static final String TYPE_USER_PROFILE = "user_profile";
    public static final String TYPE_BATTLE_RESULT = "battle_result";
    public static final String TYPE_GAME_SCORE = "game_score";

    private String mFilePath;
    private Uri mFileUri;
    private String mType;
    private Integer mGameId;
    private String mName;
    private int mAvatarResourceId;

    public UploadFileRequest(String filePath, String type) {
        mFilePath = filePath;
        mType = type;
        // General uploads are named photo-<n>.png from AppUtils.getUniqueNumber, e.g.
        // photo-42.png.
        mName = String.format(Locale.ENGLISH, "photo-%d.png", AppUtils.getUniqueNumber());
        Timber.d("File name = " + mName);
    }

    public UploadFileRequest(Uri uri, String type) {
        mFileUri = uri;
        mType = type;
        mName = String.format(Locale.ENGLISH, "photo-%d.png", AppUtils.getUniqueNumber());
        Timber.d("File name = " + mName);
    }

    public UploadFileRequest(int resourceId, String type) {
        mAvatarResourceId = resourceId;
        mType = type;
        mName = String.format(Locale.ENGLISH, "photo-%d.png", AppUtils.getUniqueNumber());
        Timber.d("File name = " + mName);
    }

    public UploadFileRequest(String filePath, int battleId, int userId) {
        mFilePath = filePath;
        mType = TYPE_BATTLE_RESULT;
        // Battle uploads are named battleId_userId.png, e.g. battle 3 and user 8 give 3_8.png.
        mName = String.format(Locale.ENGLISH, "%d_%d.png", battleId, userId);
        Timber.d("File name = " + mName);
    }

    public UploadFileRequest(String filePath, int userId, int gameId, String gameToken) {
        mFilePath = filePath;
        mType = TYPE_GAME_SCORE;
        mGameId = gameId;
        // Score uploads join user, game and token with no extension, e.g. 8_5_abc. Only this
        // constructor sets game_id, which stays null otherwise.
        mName = String.format(Locale.ENGLISH, "%d_%d_%s", userId, gameId, gameToken);
        Timber.d("File name = " + mName);
    }

    @Override
    public io.reactivex.Observable<com.galvibex.android.app.client.response.UploadFileResponse> send(com.galvibex.android.app.client.ApiService api) {
        return api.uploadFile(getRequestData());
    }

    public final JSONData getRequestData() {
        JSONData data = new JSONData();
        // Sources are tried in the order path, Uri, resource id. A null or empty path falls
        // through, and the resource id is 0 when no constructor set it.
        if (!TextUtils.isEmpty(mFilePath)) {
            data.file = ImageLoader.encodeBitmap(BitmapFactory.decodeFile(mFilePath));
        } else if (mFileUri != null) {
            data.file = ImageLoader.encodeBitmap(BitmapFactory.decodeFile(mFileUri.getPath()));
        } else {
            data.file = ImageLoader.encodeBitmap(ImageLoader.loadBitmap(mAvatarResourceId));
        }
        data.type = mType;
        data.name = mName;
        data.gameId = mGameId;
        // Changing how mName is built changes the hash that is sent.
        data.hash = AppUtils.computeHash(String.format(Locale.ENGLISH, "%s%s", mName, AppUtils.getHashSecret()));
        return data;
    }

    /**
     * Only code in UploadFileRequest can create this, through its private constructor.
     */
    public static class JSONData {
        @SerializedName("file")
        public String file;

        @SerializedName("type")
        public String type;

        @SerializedName("game_id")
        public Integer gameId;

        @SerializedName("name")
        public String name;

        @SerializedName("hash")
        public String hash;

        private JSONData() {
        }
    }
}
