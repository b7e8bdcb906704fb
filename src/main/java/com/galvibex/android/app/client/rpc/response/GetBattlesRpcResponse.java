/*
 * Maps a JSON-RPC battles reply onto nested objects through Gson's @SerializedName keys. The
 * top-level "result" object holds a "battles" object, which holds seven arrays of NewBattle, one
 * per battle group. Callers read a group by chaining getResult(), getBattles() and then that
 * group's getter.
 */
package com.galvibex.android.app.client.rpc.response;

import com.galvibex.android.app.model.NewBattle;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetBattlesRpcResponse extends BaseJsonRpcResponse {

    /**
     * Stays null when the reply has no "result" key, because Gson leaves fields with no matching
     * key untouched.
     */
    @SerializedName("result")
    private GetBattlesResult result;

    public GetBattlesResult getResult() {
        return result;
    }

    public class GetBattlesResult extends Result {

        @SerializedName("battles")
        private BattlesResult battles;

        public BattlesResult getBattles() {
            return battles;
        }

    }

    public class BattlesResult {

        @SerializedName("joined")
        private List<NewBattle> joined = new ArrayList<>();

        @SerializedName("featured")
        private List<NewBattle> featured = new ArrayList<>();

        @SerializedName("popular")
        private List<NewBattle> popular = new ArrayList<>();

        @SerializedName("local")
        private List<NewBattle> local = new ArrayList<>();

        @SerializedName("toClaimReward")
        private List<NewBattle> toClaimReward = new ArrayList<>();

        @SerializedName("invited")
        private List<NewBattle> invited = new ArrayList<>();

        /**
         * Unlike the other six groups this one is typed as ArrayList, so getLive hands callers the
         * concrete list type rather than List.
         */
        @SerializedName("live")
        private ArrayList<NewBattle> live = new ArrayList<>();




        public List<NewBattle> getFeatured() {
            return featured;
        }

        public List<NewBattle> getInvited() {
            return invited;
        }

        public List<NewBattle> getJoined() {
            return joined;
        }

        public ArrayList<NewBattle> getLive() {
            return live;
        }

        public List<NewBattle> getLocal() {
            return local;
        }

        public List<NewBattle> getPopular() {
            return popular;
        }

        public List<NewBattle> getToClaimReward() {
            return toClaimReward;
        }
    }
}
