/*
 * Produces the text document for a keyframe of an animated text layer. The document comes either
 * from the keyframe's own start and end values or from a value callback held in e_3. g() picks the
 * value at a given progress. m() adapts a callback that supplies only a String into one that
 * supplies a full DocumentData, copying styling from the frame's documents, and passes that
 * wrapper to k(). The no-argument constructor throws, so instances come from the list constructor.
 */
package com.airbnb.lottie.animation.keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeAnimation {
    @Override // com.airbnb.lottie.animation.keyframe.KeyframeAnimation
    public final Object g(Keyframe keyframe, float keyframeProgress) {
        Object startDocumentData = keyframe.b;
        LottieValueCallback<DocumentData> valueCallback = this.e_3;
        if (valueCallback != null) {
            float startFrame = keyframe.g;
            Float endFrame = keyframe.h;
            // A keyframe with no end frame passes Float.MAX_VALUE, so the callback still receives
            // a numeric end.
            float endFrameNonNull = endFrame == null ? Float.MAX_VALUE : endFrame.floatValue();
            DocumentData startDocument = (DocumentData) startDocumentData;
            Object endDocumentData = keyframe.c;
            // A null end value is replaced by the start document before it reaches the callback.
            return (DocumentData) valueCallback.getValueInternal(startFrame, endFrameNonNull, startDocument,
                    endDocumentData == null ? startDocument : (DocumentData) endDocumentData, keyframeProgress, d(), d);
        }
        // Text is not blended. A progress below 1.0, for example 0.99, still yields the start
        // document, and only exactly 1.0 switches to a non-null end document.
        if (keyframeProgress == 1.0f) {
            Object endDocument = keyframe.c;
            if (endDocument != null) {
                return (DocumentData) endDocument;
            }
        }
        return (DocumentData) startDocumentData;
    }

    public final void m(final LottieValueCallback<String> callback) {
        // Both objects are created once per m() call and reused on every frame, so each getValue
        // overwrites them and returns the same DocumentData instance.
        final LottieFrameInfo stringFrameInfo = new LottieFrameInfo();
        final DocumentData documentData = new DocumentData();
        k(new LottieValueCallback<DocumentData>() {
            @Override
            public DocumentData getValue(LottieFrameInfo<DocumentData> frameInfo) {
                DocumentData documentDataValue;
                LottieFrameInfo lottieFrameInfo = stringFrameInfo;
                float f = frameInfo.a;
                float f2 = frameInfo.b;
                DocumentData value = frameInfo.c;
                String strValue = (String) value.a;
                DocumentData value2 = frameInfo.d;
                String strValue2 = (String) value2.a;
                float f3 = frameInfo.f;
                float f4 = frameInfo.g;
                // This String frame info mirrors the document frame info field by field, except
                // that its start and end values are the documents' text fields.
                lottieFrameInfo.a = f;
                lottieFrameInfo.b = f2;
                lottieFrameInfo.c = strValue;
                lottieFrameInfo.d = strValue2;
                lottieFrameInfo.e = frameInfo.e;
                lottieFrameInfo.f = f3;
                lottieFrameInfo.g = f4;
                String newStringValue = (String) callback.getValue(lottieFrameInfo);
                // The document that supplies font and styling switches from the start to the end
                // document only when the frame info's f field is exactly 1.0.
                if (frameInfo.f == 1.0f) {
                    documentDataValue = frameInfo.d;
                } else {
                    documentDataValue = frameInfo.c;
                }
                DocumentData result = documentData;
                DocumentData otherDocument = documentDataValue;
                String fontName = otherDocument.b;
                float fontSize = otherDocument.c;
                DocumentData.Justification justification = otherDocument.d;
                int tracking = otherDocument.e;
                float lineHeight = otherDocument.f;
                float baselineShift = otherDocument.g;
                int fillColor = otherDocument.h;
                int strokeColor = otherDocument.i;
                float strokeWidth = otherDocument.j;
                boolean strokeOverFill = otherDocument.k;
                PointF boxPosition = otherDocument.l;
                PointF boxSize = otherDocument.m;
                // Only the text comes from the String callback; every other field is copied from
                // the chosen document, so styling still follows the keyframes.
                result.a = newStringValue;
                result.b = fontName;
                result.c = fontSize;
                result.d = justification;
                result.e = tracking;
                result.f = lineHeight;
                result.g = baselineShift;
                result.h = fillColor;
                result.i = strokeColor;
                result.j = strokeWidth;
                result.k = strokeOverFill;
                result.l = boxPosition;
                result.m = boxSize;
                return documentData;
            }
        });
    }

    // Not usable: always throws.
    public TextKeyframeAnimation() {
        super((List) null);
        throw null;
    }

    /**
     * Each keyframe supplies a DocumentData start value and an optional end value, which g()
     * reads.
     */
    public TextKeyframeAnimation(List<Keyframe<DocumentData>> list) {
        super(list);
    }
}
