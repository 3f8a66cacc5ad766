package model;

public class CallerInfo {

    private String name;
    private String number;
    private String imageUri;
    // the path of the caller's video
    private String callerId;

    public CallerInfo(String name, String number, String imageUri, String callerId) {
        this.name = name;
        this.number = number;
        this.imageUri = imageUri;
        this.callerId = callerId;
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

    public String getCallerId() {
        return callerId;
    }
}
