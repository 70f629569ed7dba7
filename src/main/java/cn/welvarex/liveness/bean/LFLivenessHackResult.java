package cn.welvarex.liveness.bean;

/**
 * 云端攻击检测（hack）结果。score 越高越可能是攻击。
 */
public class LFLivenessHackResult {
    private String requestId;
    private String status;
    private String imageId;
    private double score;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "LFLivenessHackResult{requestId='" + requestId + "', status='" + status
                + "', imageId='" + imageId + "', score=" + score + "}";
    }
}
