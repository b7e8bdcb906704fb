package com.drabenex.xmediator.core.domain.native_

/**
 * The parts of a native ad a network may fill in the publisher's layout.
 */
enum class NativeComponent {
    TITLE_LABEL,
    BODY_LABEL,
    ADVERTISER_LABEL,
    ICON_IMAGE_VIEW,
    CALL_TO_ACTION_BUTTON,
    MEDIA_VIEW,
}
