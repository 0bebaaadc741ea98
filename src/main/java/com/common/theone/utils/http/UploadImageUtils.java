package com.common.theone.utils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImageUtils {

    /**
     * One "photos" part per image file, in a list the caller may add to. With no files the list
     * holds one empty "photos" field, since a multipart body needs at least one part.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                parts.add(MultipartBody.Part.createFormData("photos", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        }
        if (parts.isEmpty()) {
            parts.add(MultipartBody.Part.createFormData("photos", ""));
        }
        return parts;
    }
}
