/*
 * Reads a list of Genre from the reply, the same shape as GenresResponse; the list starts empty
 * and is returned directly.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Genre;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetGenresResponse extends BaseResponse {
    @SerializedName("result")
    private List<Genre> genres = new ArrayList<>();

    public List<Genre> getGenres() {
        return genres;
    }
}
