package com.galvibex.android.app.model.chat

/**
 * The place of the message's user in a finished battle, as a battle result message carries it
 * under "userRank". Nothing reads its fields yet, so it holds none.
 */
class ChatUserRank
