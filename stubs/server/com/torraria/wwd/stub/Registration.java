// Part of the backend stand-in (see Backend): image codes and registration. An image code is four
// digits drawn into a PNG, answered base64-encoded and kept under the key the app sent; the SMS
// code for registration needs the right image code; registration checks both codes, the phone
// and the password, then answers the new user's login data.
package com.torraria.wwd.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class Registration {
    /** Seven-segment digits: bit 0..6 = top, upper right, lower right, bottom, lower left, upper left, middle. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final Random random = new Random();
    /** The last image code drawn for each key, where a run can read it. */
    public final Map<String, String> imgCodes = new HashMap<>();

    Registration(Backend backend) {
        backend.route("getImgCode", form -> {
            String key = form.get("key");
            if (key == null || key.isEmpty()) return Backend.fail("1001", "参数错误");
            String code = String.format("%04d", random.nextInt(10000));
            imgCodes.put(key, code);
            return Backend.ok(Base64.getEncoder().encodeToString(png(code)));
        });
        backend.route("sendRegistCode", form -> {
            String phone = form.get("phone");
            if (phone == null || phone.length() != 11) return Backend.fail("1001", "手机号不正确");
            if (!imgCodeMatches(form)) return Backend.fail("1002", "图形验证码错误");
            backend.accounts.sendCode(phone);
            return Backend.ok(null);
        });
        backend.route("userRegist", form -> {
            String phone = form.get("phone");
            String password = form.get("password");
            String smsCode = phone == null ? null : backend.accounts.smsCodes.get(phone);
            if (!imgCodeMatches(form)) return Backend.fail("1002", "图形验证码错误");
            if (smsCode == null || !smsCode.equals(form.get("code"))) return Backend.fail("1003", "短信验证码错误");
            if (backend.usersByPhone.containsKey(phone)) return Backend.fail("1004", "该手机号已注册");
            if (password == null || password.length() < 6 || password.length() > 16) {
                return Backend.fail("1005", "请输入长度为6-16位的密码!");
            }
            backend.accounts.smsCodes.remove(phone);
            imgCodes.remove(form.get("img_key"));
            Backend.User user = backend.accounts.addUser(phone, password);
            return backend.accounts.loginAnswer(user);
        });
    }

    private boolean imgCodeMatches(Map<String, String> form) {
        String code = imgCodes.get(form.get("img_key"));
        return code != null && code.equals(form.get("img_code"));
    }

    /** The code's digits, dark on light, as a PNG. */
    static byte[] png(String code) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, 100, 40, 0xE8F0FE);
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'];
            int x = 12 + i * 22, y = 8, w = 14, h = 24, t = 3, ink = 0x1A3A8A;
            if ((s & 1) != 0) fill(img, x, y, w, t, ink);
            if ((s & 2) != 0) fill(img, x + w - t, y, t, h / 2, ink);
            if ((s & 4) != 0) fill(img, x + w - t, y + h / 2, t, h / 2, ink);
            if ((s & 8) != 0) fill(img, x, y + h - t, w, t, ink);
            if ((s & 16) != 0) fill(img, x, y + h / 2, t, h / 2, ink);
            if ((s & 32) != 0) fill(img, x, y, t, h / 2, ink);
            if ((s & 64) != 0) fill(img, x, y + h / 2 - 1, w, t, ink);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                img.setRGB(i, j, rgb);
            }
        }
    }
}
