/*
 * Part of the stand-in server: the login captcha. user/getCode?timestamp&key draws a fresh
 * four-digit code as a PNG (seven-segment digits, no fonts needed) and remembers it for the key.
 */
package com.norvotor.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

class Captcha {

    /** Segments a..g of each digit, as bits 0..6. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static void register(StubServer s) {
        s.handlers.put("user/getCode", req -> {
            String code = String.format("%04d", new Random().nextInt(10000));
            s.captchas.put(req.q("key"), code);
            s.lastCaptcha = code;
            return draw(code);
        });
    }

    private static byte[] draw(String code) throws Exception {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1565C0));
        for (int i = 0; i < code.length(); i++) {
            int seg = DIGITS[code.charAt(i) - '0'];
            int x = 8 + i * 23, y = 6, w = 14, h = 13;
            int[][] rects = {{x, y, w, 3}, {x + w, y, 3, h}, {x + w, y + h, 3, h}, {x, y + 2 * h, w, 3},
                    {x - 3, y + h, 3, h}, {x - 3, y, 3, h}, {x, y + h, w, 3}};
            for (int b = 0; b < 7; b++) {
                if ((seg & (1 << b)) != 0) {
                    g.fillRect(rects[b][0], rects[b][1], rects[b][2], rects[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
