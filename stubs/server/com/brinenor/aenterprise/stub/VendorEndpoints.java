/*
 * Part of the server stand-in (see NotaryServer): the face-liveness and card-OCR vendor's cloud
 * endpoints that LFHttpRequestUtils posts to (R.string.lf_server_url points it at this server; the
 * path stays the vendor's). Each takes multipart fields api_id, api_secret and file (a JPEG), checks
 * the account (R.string.lf_api_id / lf_api_secret) and answers from the posted picture alone; every
 * posted picture is kept in files under "vendor/".
 *
 * - sdk/hackness/selfie_hack_detect: the picture must hold a face (a skin-coloured region of at least
 *   5 % of it), else NO_FACE_DETECTED. A printed photo or a phone screen held up to the camera shows
 *   its edge: a dark straight line across most of the picture. The hack score is the longest dark
 *   straight run (row or column) as a share of the picture's side; from 0.6 on the answer is
 *   HACK_DETECTED, below it OK with that score.
 * - ocr/idcard/sdk and ocr/bankcard/sdk: read the card's fields from a QR code in the picture (text of
 *   key=value lines, keys as in the vendor's answer: name, sex, nation, year, month, day, address,
 *   number, authority, timelimit; card_number, bank_name, card_name, card_type). No QR code (a blank
 *   picture) gives NO_CARD_FOUND. The ID card's side follows its fields (number: front; authority:
 *   back) and each validity flag is checked as on a real card: the number's check digit, the birth
 *   date and sex coded in the number, the validity period's form. A bank card's number must pass the
 *   Luhn check, else INVALID_CARD_NUMBER.
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class VendorEndpoints {

    static final String API_ID = "local-api-id";
    static final String API_SECRET = "local-api-secret";

    private VendorEndpoints() {
    }

    static void register(final NotaryServer server) {
        server.route("POST", "sdk/hackness/selfie_hack_detect", r -> {
            Multipart m = Multipart.parse(r);
            BufferedImage image = picture(m);
            JsonObject o = answer(server, m);
            if (image == null || skinShare(image) < 0.05) {
                o.addProperty("status", "NO_FACE_DETECTED");
                return o;
            }
            double score = darkLine(image);
            o.addProperty("status", score < 0.6 ? "OK" : "HACK_DETECTED");
            o.addProperty("score", score);
            return o;
        });
        server.route("POST", "ocr/idcard/sdk", r -> {
            Multipart m = Multipart.parse(r);
            Map<String, String> card = fields(picture(m));
            JsonObject o = answer(server, m);
            if (card == null || !card.containsKey("number") && !card.containsKey("authority")) {
                o.addProperty("status", "NO_CARD_FOUND");
                return o;
            }
            String number = value(card, "number");
            String birth = value(card, "year") + pad(value(card, "month")) + pad(value(card, "day"));
            boolean numberOk = idNumberValid(number);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"name", "sex", "nation", "year", "month", "day", "address", "number", "authority", "timelimit"}) {
                if (card.containsKey(key)) {
                    info.addProperty(key, card.get(key));
                }
            }
            JsonObject validity = new JsonObject();
            validity.addProperty("name", value(card, "name").matches("\\S{2,15}"));
            validity.addProperty("sex", numberOk && value(card, "sex").equals(
                    (number.charAt(16) - '0') % 2 == 1 ? "男" : "女"));
            validity.addProperty("birthday", numberOk && birth.length() == 8 && number.substring(6, 14).equals(birth));
            validity.addProperty("address", value(card, "address").length() >= 5);
            validity.addProperty("number", numberOk);
            validity.addProperty("authority", value(card, "authority").length() >= 4);
            validity.addProperty("timelimit", value(card, "timelimit")
                    .matches("\\d{4}\\.\\d{2}\\.\\d{2}-(\\d{4}\\.\\d{2}\\.\\d{2}|长期)"));
            o.addProperty("status", "OK");
            o.addProperty("side", card.containsKey("number") ? "front" : "back");
            o.addProperty("type", "normal");
            o.addProperty("rotate", 0);
            o.add("info", info);
            o.add("validity", validity);
            return o;
        });
        server.route("POST", "ocr/bankcard/sdk", r -> {
            Multipart m = Multipart.parse(r);
            Map<String, String> card = fields(picture(m));
            JsonObject o = answer(server, m);
            String number = card == null ? "" : value(card, "card_number").replace(" ", "");
            if (number.isEmpty()) {
                o.addProperty("status", "NO_CARD_FOUND");
                return o;
            }
            if (!luhn(number)) {
                o.addProperty("status", "INVALID_CARD_NUMBER");
                return o;
            }
            JsonObject result = new JsonObject();
            result.addProperty("card_number", number);
            result.addProperty("bank_name", value(card, "bank_name"));
            result.addProperty("card_name", value(card, "card_name"));
            result.addProperty("card_type", value(card, "card_type"));
            result.addProperty("bank_identification_number", number.substring(0, Math.min(6, number.length())));
            o.addProperty("status", "OK");
            o.add("result", result);
            return o;
        });
    }

    /** Checks the account and starts the answer: request_id and the stored picture's image_id. */
    private static JsonObject answer(NotaryServer server, Multipart m) throws NotaryServer.Failure {
        Multipart.Part id = m.part("api_id");
        Multipart.Part secret = m.part("api_secret");
        if (id == null || secret == null || !API_ID.equals(id.text()) || !API_SECRET.equals(secret.text())) {
            throw new NotaryServer.Failure(401, "UNAUTHORIZED");
        }
        JsonObject o = new JsonObject();
        o.addProperty("request_id", UUID.randomUUID().toString());
        Multipart.Part file = m.part("file");
        if (file != null) {
            o.addProperty("image_id", server.storeFile("vendor", file.filename, file.data));
        }
        return o;
    }

    /** The posted JPEG, or null when there is none or it is no picture. */
    private static BufferedImage picture(Multipart m) {
        Multipart.Part file = m.part("file");
        if (file == null || file.data.length == 0) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(file.data));
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The key=value lines of the picture's QR code, or null when it holds none. */
    private static Map<String, String> fields(BufferedImage image) {
        if (image == null) {
            return null;
        }
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
        Map<String, String> card = new LinkedHashMap<>();
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                card.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return card;
    }

    private static String value(Map<String, String> card, String key) {
        String v = card.get(key);
        return v == null ? "" : v;
    }

    private static String pad(String v) {
        return v.length() == 1 ? "0" + v : v;
    }

    /** 18 characters, a real date in 7..14 and the ISO 7064 MOD 11-2 check character last. */
    static boolean idNumberValid(String number) {
        if (!number.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == number.charAt(17);
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Share of skin-coloured pixels (the classic RGB skin rule). */
    private static double skinShare(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight(), skin = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                if (r > 95 && g > 40 && b > 20 && Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 15
                        && r - g > 15 && r > b) {
                    skin++;
                }
            }
        }
        return skin / (double) (w * h);
    }

    /** Longest straight run of dark pixels along a row or a column, as a share of that side. */
    private static double darkLine(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] rowRun = new int[h], colRun = new int[w];
        int[] colBest = new int[w];
        double best = 0;
        for (int y = 0; y < h; y++) {
            int rowBest = 0;
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                boolean dark = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000 < 50;
                rowRun[y] = dark ? rowRun[y] + 1 : 0;
                colRun[x] = dark ? colRun[x] + 1 : 0;
                rowBest = Math.max(rowBest, rowRun[y]);
                colBest[x] = Math.max(colBest[x], colRun[x]);
            }
            best = Math.max(best, rowBest / (double) w);
        }
        for (int x = 0; x < w; x++) {
            best = Math.max(best, colBest[x] / (double) h);
        }
        return best;
    }
}
