/*
 * Describes a share message of type 4 that carries a title, a text, a link and an image given as
 * raw bytes, a file path, or both. Callers fill the fields through the setters. toBundle and
 * fromBundle move the fields through an Android Bundle under fixed keys, after the base class's
 * own fields. checkArgs decides whether the content may be sent, and setImageBitmap is the one
 * setter that transforms its input, turning a Bitmap into JPEG bytes.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.taobao.verify.Verifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WWVerticalMessage extends WWMessage {
    private static final int TYPE = 4;
    private static final String TAG = WWVerticalMessage.class.getSimpleName();
    /**
     * Bundle keys: toBundle and fromBundle must use the same key for each field, or a round trip
     * loses that field.
     */
    private static final String VERTICAL_MESSAGE_DATA = "vertical_message_data";
    private static final String VERTICAL_MESSAGE_IMAGE = "vertical_message_image";
    private static final String VERTICAL_MESSAGE_LINK = "vertical_message_link";
    private static final String VERTICAL_MESSAGE_TEXT = "vertical_message_text";
    private static final String VERTICAL_MESSAGE_TITLE = "vertical_message_title";
    private String mTitle;
    private byte[] mImageData;
    private String mImagePath;
    private String mLink;
    private String mText;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setImageData(byte[] imageData) {
        mImageData = imageData;
    }

    /**
     * Compresses the bitmap as JPEG at quality 85 and keeps the bytes as the image data.
     * mImageData is assigned only after compress returns, so if compression throws, including on a
     * null bitmap, the exception is printed and the previous image data stays.
     */
    public void setImageBitmap(Bitmap bitmap) {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            mImageData = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Keys absent from the bundle come back as null, so any field the sender never put in ends
        // up null here.
        mImageData = bundle.getByteArray(VERTICAL_MESSAGE_DATA);
        mTitle = bundle.getString(VERTICAL_MESSAGE_TITLE);
        mLink = bundle.getString(VERTICAL_MESSAGE_LINK);
        mImagePath = bundle.getString(VERTICAL_MESSAGE_IMAGE);
        mText = bundle.getString(VERTICAL_MESSAGE_TEXT);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(VERTICAL_MESSAGE_IMAGE, this.mImagePath);
        bundle.putString(VERTICAL_MESSAGE_LINK, this.mLink);
        bundle.putString(VERTICAL_MESSAGE_TEXT, this.mText);
        bundle.putString(VERTICAL_MESSAGE_TITLE, this.mTitle);
        bundle.putByteArray(VERTICAL_MESSAGE_DATA, this.mImageData);
    }

    public WWVerticalMessage() {
        this.mType = 4;
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    @Override
    protected boolean checkArgs() {
        // Checks run in order, and the first failure logs and returns false. At least one image
        // source is needed: null or zero-length data together with a null or empty path fails,
        // while a 1-byte array with no path passes this step.
        if ((this.mImageData == null || this.mImageData.length == 0) &&
                (this.mImagePath == null || this.mImagePath.length() == 0)) {
            Log.w(TAG, "checkArgs fail, all arguments are empty");
            return false;
        }
        if ((this.mImagePath != null) && (this.mImagePath.length() > 10240)) {
            Log.w(TAG, "checkArgs fail, image path is invalid");
            return false;
        }
        // Image data is capped at 10485760 bytes (10 × 1024 × 1024), and the path, link, text and
        // title at 10240 characters each; the last three must also be non-empty.
        if ((this.mImageData != null) && (this.mImageData.length > 10485760)) {
            Log.w(TAG, "checkArgs fail, content is too large");
            return false;
        }
        if ((this.mLink == null) || (this.mLink.length() == 0) || (this.mLink.length() > 10240)) {
            Log.w(TAG, "checkArgs fail, link invalid");
            return false;
        }
        if ((this.mText == null) || (this.mText.length() == 0) || (this.mText.length() > 10240)) {
            Log.w(TAG, "checkArgs fail, text invalid");
            return false;
        }
        if ((this.mTitle == null) || (this.mTitle.length() == 0) || (this.mTitle.length() > 10240)) {
            Log.w(TAG, "checkArgs fail, title invalid");
            return false;
        }
        return true;
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }
}
