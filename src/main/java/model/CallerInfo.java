/*
 * Holds one caller's name, number, picture URI and video path. Only the constructor sets them, and
 * Gson writes and reads them by field name when the callers list is saved as JSON.
 */
package model;

public class CallerInfo {

    private String name;
    private String number;
    private String imageUri;
    // the path of the caller's video, stored under this name
    private String callerId;

    public CallerInfo(String name, String number, String imageUri, String videoPath) {
        this.name = name;
        this.number = number;
        this.imageUri = imageUri;
        // The video path is stored in callerId, so the saved JSON carries it under that key.
        // Renaming the field would leave earlier saved lists without their videos.
        this.callerId = videoPath;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getVideoPath() {
        return callerId;
    }
}
