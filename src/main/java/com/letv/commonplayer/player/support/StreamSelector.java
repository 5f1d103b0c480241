package com.letv.commonplayer.player.support;

import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;
import com.letv.commonplayer.player.model.PlayLiveModel;

import java.util.List;
import java.util.Locale;

/**
 * Stream code checks. A code is a resolution (350, 800, 1000, 1300, 720p, 1080p, 4k, lowest first)
 * with an optional family suffix after '_': "3d" for 3D, "db"/"dolby" and "dts" for the theatre
 * (special audio) family.
 */
public final class StreamSelector {

    private static final String[] RESOLUTIONS = {"350", "800", "1000", "1300", "720p", "1080p", "4k"};

    private static String lower(String code) {
        return code == null ? "" : code.toLowerCase(Locale.US);
    }

    public static boolean is3DStream(String code) {
        return lower(code).contains("3d");
    }

    public static boolean is3dCode(String code) {
        return is3DStream(code);
    }

    public static boolean isThreeD(String code) {
        return is3DStream(code);
    }

    public static boolean is3d(StreamCodeInfo info) {
        return info != null && is3DStream(info.getCode());
    }

    public static boolean isDolbyCode(String code) {
        String c = lower(code);
        return c.endsWith("_db") || c.contains("dolby");
    }

    public static boolean isDolby(String code) {
        return isDolbyCode(code);
    }

    public static boolean isDolby(StreamCodeInfo info) {
        return info != null && isDolbyCode(info.getCode());
    }

    public static boolean isDts(String code) {
        return lower(code).contains("dts");
    }

    public static boolean isSpecialAudio(String code) {
        return isDolbyCode(code) || isDts(code);
    }

    public static boolean isTheatre(String code) {
        return isSpecialAudio(code);
    }

    public static boolean isTheatreStream(String code) {
        return isSpecialAudio(code);
    }

    /** Theatre streams play by the simple url, as 3D ones do. */
    public static boolean isSimpleUrlStream(String code) {
        return isSpecialAudio(code);
    }

    /** Only normal (not 3D, not theatre) streams may be kept as the preferred rate. */
    public static boolean isSelectable(StreamCodeInfo info) {
        return info != null && !is3DStream(info.getCode()) && !isSpecialAudio(info.getCode());
    }

    /** Looping is not offered. */
    public static boolean isSupported() {
        return false;
    }

    /** Index of the code's resolution in RESOLUTIONS, or -1. */
    public static int getResolutionIndex(String code) {
        String c = lower(code);
        int cut = c.indexOf('_');
        if (cut >= 0) {
            c = c.substring(0, cut);
        }
        for (int i = 0; i < RESOLUTIONS.length; i++) {
            if (RESOLUTIONS[i].equals(c)) {
                return i;
            }
        }
        return -1;
    }

    public static StreamCodeInfo findStream(List<StreamCodeInfo> streams, String code) {
        if (streams != null && code != null) {
            for (StreamCodeInfo info : streams) {
                if (info != null && code.equals(info.getCode())) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The stream of the same resolution, else the highest one below it, else null. */
    public static StreamCodeInfo findClosestStream(List<StreamCodeInfo> streams, String code) {
        int wanted = getResolutionIndex(code);
        StreamCodeInfo best = null;
        if (streams != null) {
            for (StreamCodeInfo info : streams) {
                int index = info == null ? -1 : getResolutionIndex(info.getCode());
                if (index >= 0 && index <= wanted && (best == null || index > getResolutionIndex(best.getCode()))) {
                    best = info;
                }
            }
        }
        return best;
    }

    /**
     * The request model of a live play: play/live.json asks for the live id's stream of the given
     * type, signed with the time and a random number.
     */
    public static PlayLiveModel createLiveModel(String uid, String token, String liveId, String stream, int type,
            String sig) {
        PlayLiveModel model = new PlayLiveModel();
        model.setUid(uid);
        model.setToken(token);
        model.setLiveId(liveId);
        model.setStream(stream);
        model.setType(type);
        model.setTimestamp(System.currentTimeMillis() / 1000);
        model.setRand(String.valueOf((int) (Math.random() * 100000)));
        model.setSig(sig);
        return model;
    }
}
