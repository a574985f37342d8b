/*
 * Renders a cat icon by stacking drawable resources, chosen by index into the NekoConstants
 * tables, and tinting most layers with SRC_IN color filters. createBitmap paints the base color
 * and patterns (clipped to a cached cat-shaped mask), then ear pads, a combined outline, eyes,
 * nose, whiskers and optional text, and stores the result in bitmap. getSaveBitmap puts a tinted
 * background under that result and scales it. Setters only change state; nothing is redrawn until
 * updateBitmap, or getBitmap(Resources)/getSaveBitmap while bitmap is still null. The body, ear
 * and tail setters flag the mask for rebuilding because the mask is built from exactly those three
 * parts.
 */
package com.evtevex.nyankoroiconmaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Neko {
    /**
     * Full-canvas target: outlines, the nose base, the base color and the patterns are stretched
     * into this 500x500 box, while tinted layers use their own decoded size, so the two line up
     * only when the resources are 500 pixels square.
     */
    public static final Rect RECT = new Rect(0, 0, 500, 500);
    public static final int FRAME = 0;
    public static final int PATTERN = 1;
    /**
     * Returned by getPatternIndexByImageId when no pattern uses the image id.
     */
    public static final int PATTERN_NOT_USE = -1;

    /**
     * Indices into eyeColor; entry i tints the i-th layer of NekoConstants.EYE[eyeId].eye.
     */
    public final static int EYE_RIGHT_LAYER1 = 0;
    public final static int EYE_LEFT_LAYER1 = 1;
    public final static int EYE_RIGHT_LAYER2 = 2;
    public final static int EYE_LEFT_LAYER2 = 3;

    private int bodyId;
    private int earId;
    private int tailId;
    /**
     * List order is drawing order, so later patterns paint over earlier ones.
     */
    private List<Pattern> patternList;

    private int eyeId;
    private int[] eyeColor = new int[4];
    private int noseId;
    private int wiskersId;
    private int bgId;
    private String text = "";

    private int frameColor;
    private int baseColor;
    private int earColor;
    private int noseColor;
    private int wiskersColor;

    private int bgColor;
    private int textColor;
    private Bitmap bitmap = null;
    /**
     * Union of the body, ear and tail masks, reused across redraws until isRegenerateMaskBitmap is
     * set or the mask looks empty.
     */
    private Bitmap maskBitmap = null;
    private boolean isRegenerateMaskBitmap = false;

    private Context context;

    /**
     * The context is used only to load the text font from assets.
     */
    public Neko(Context context) {
        this.context = context;
        patternList = Collections.synchronizedList(new ArrayList<>());
        initializeDefaultPattern();
    }

    /**
     * bodyId, earId, tailId, eyeId, noseId and bgId keep the int default 0; whiskers start at 1,
     * so they are drawn unless set to 0.
     */
    private void initializeDefaultPattern() {
        frameColor = Color.rgb(56, 7, 7);
        earColor = Color.rgb(255, 255, 255);
        baseColor = Color.rgb(255, 255, 255);
        synchronized (patternList) {
            patternList.add(new Pattern(0, Color.rgb(204, 144, 20)));
            patternList.add(new Pattern(23, Color.rgb(56, 7, 7)));
            patternList.add(new Pattern(24, Color.rgb(56, 7, 7)));
        }
        eyeColor[0] = Color.rgb(255, 222, 0);
        eyeColor[1] = Color.rgb(255, 222, 0);
        eyeColor[2] = Color.rgb(56, 7, 7);
        eyeColor[3] = Color.rgb(56, 7, 7);
        noseColor = Color.rgb(56, 7, 7);
        wiskersId = 1;
        wiskersColor = Color.rgb(56, 7, 7);

        bgColor = 0xfff9ffb2;
        textColor = 0xff58cbd2;
    }

    /**
     * Layers are drawn in order, each covering the ones before it; the canvas size comes from the
     * first body's mask whatever bodyId is.
     */
    private void createBitmap(Resources res) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Without this, decodeResource would scale images by screen density and they would no
        // longer match RECT.
        opt.inScaled=false;

        Bitmap tmp = BitmapFactory.decodeResource(res, NekoConstants.BODY[0].maskResId, opt);
        Bitmap workbitmap = Bitmap.createBitmap(tmp.getWidth(), tmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(workbitmap);

        // === 柄を先に描き込む ===
        drawPattern(canvas, res);

        // === 耳の肉球を描き込む ===
        if (NekoConstants.EAR[earId].resId != 0) {
            // Ear pads are drawn only when the ear entry has a pad image, and they sit on top of
            // the masked patterns, so the mask does not clip them.
            tmp = BitmapFactory.decodeResource(res, NekoConstants.EAR[earId].resId, opt);
            Drawable drawable = new BitmapDrawable(res, tmp);
            // SRC_IN keeps each pixel's alpha and replaces its color with earColor, so only the
            // shape of the resource matters.
            drawable.setColorFilter(earColor, PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
            drawable.draw(canvas);
        }
        // === 輪郭線を描き込む ===
        Bitmap outlineBitmap = Bitmap.createBitmap(workbitmap.getWidth(), workbitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas outlineCanvas = new Canvas(outlineBitmap);
        tmp = BitmapFactory.decodeResource(res, NekoConstants.BODY[bodyId].outlineResId, opt);
        outlineCanvas.drawBitmap(tmp, null, RECT, null);
        tmp = BitmapFactory.decodeResource(res, NekoConstants.EAR[earId].outlineResId, opt);
        outlineCanvas.drawBitmap(tmp, null, RECT, null);
        tmp = BitmapFactory.decodeResource(res, NekoConstants.TAIL[tailId].outlineResId, opt);
        outlineCanvas.drawBitmap(tmp, null, RECT, null);
        Drawable drawable = new BitmapDrawable(res, outlineBitmap);
        drawable.setColorFilter(frameColor, PorterDuff.Mode.SRC_IN);
        drawable.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
        drawable.draw(outlineCanvas);
        // The merged outline is composited after the patterns and ear pads, so it stays visible
        // above them.
        canvas.drawBitmap(outlineBitmap, 0, 0, null);

        // === 目を描き込む ===
        for (int i=0; i<NekoConstants.EYE[eyeId].eye.length; i++) {
            if (NekoConstants.EYE[eyeId].eye[i] == NekoConstants.EYE_NOTHING) continue;
            tmp = BitmapFactory.decodeResource(res, NekoConstants.EYE[eyeId].eye[i], opt);
            Drawable drawable1 = new BitmapDrawable(res, tmp);
            drawable1.setColorFilter(eyeColor[i], PorterDuff.Mode.SRC_IN);
            drawable1.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
            drawable1.draw(canvas);
        }
        // === 鼻を描き込む ===
        if (NekoConstants.NOSE[noseId].base != 0) {
            tmp = BitmapFactory.decodeResource(res, NekoConstants.NOSE[noseId].base, opt);
            canvas.drawBitmap(tmp, null, RECT, null);
        }
        tmp = BitmapFactory.decodeResource(res, NekoConstants.NOSE[noseId].resId, opt);
        Drawable drawable1 = new BitmapDrawable(res, tmp);
        drawable1.setColorFilter(noseColor, PorterDuff.Mode.SRC_IN);
        drawable1.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
        drawable1.draw(canvas);

        // === 髭を描く ===
        if (wiskersId != 0) {
            tmp = BitmapFactory.decodeResource(res, NekoConstants.WISKERS[wiskersId].resId, opt);
            Drawable drawable2 = new BitmapDrawable(res, tmp);
            drawable2.setColorFilter(wiskersColor, PorterDuff.Mode.SRC_IN);
            drawable2.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
            drawable2.draw(canvas);
        }

        // === テキストを描く ===
        if (!text.isEmpty()) {
            // Horizontal center 250 and a fixed vertical center at 430, near the bottom of the
            // 500-pixel canvas.
            final int centerX = RECT.width() / 2;
            final int centerY = 430;
            Paint textPnt = new Paint();
            textPnt.setTextSize(50f);
            textPnt.setColor(textColor);
            textPnt.setAntiAlias(true);
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/rounded-x-mplus-2p-bold.ttf");
            textPnt.setTypeface(typeFace);
            Paint.FontMetrics fontMetrics = textPnt.getFontMetrics();
            float textWidth = textPnt.measureText(text);
            // Centers the text: a width of 120 gives baseX = 250 - 60 = 190.
            final float baseX = centerX - (textWidth / 2f);
            // Ascent is negative and descent positive, so with ascent -46 and descent 12 the shift
            // is +17 and baseY is 447, centering the glyph box on y = 430.
            final float baseY = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f;
            canvas.drawText(text, baseX, baseY, textPnt);
        }

        // 反映
        bitmap = workbitmap;
    }

    /**
     * Only alpha matters here: the masks are drawn untinted and later used with DST_IN, and the
     * canvas takes the size of the current body's mask.
     */
    private void makeMaskBitmap(Resources res) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inScaled=false;

        // マスクを作成する
        Bitmap tmp = BitmapFactory.decodeResource(res, NekoConstants.BODY[bodyId].maskResId, opt);
        Bitmap workbitmap = Bitmap.createBitmap(tmp.getWidth(), tmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(workbitmap);

        Drawable drawable = new BitmapDrawable(res, tmp);
        drawable.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
        drawable.draw(maskCanvas);

        tmp = BitmapFactory.decodeResource(res, NekoConstants.EAR[earId].maskResId, opt);
        Drawable drawable1 = new BitmapDrawable(res, tmp);
        drawable1.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
        drawable1.draw(maskCanvas);

        tmp = BitmapFactory.decodeResource(res, NekoConstants.TAIL[tailId].maskResId, opt);
        Drawable drawable2 = new BitmapDrawable(res, tmp);
        drawable2.setBounds(0, 0, tmp.getWidth(), tmp.getHeight());
        drawable2.draw(maskCanvas);

        maskBitmap = workbitmap;
    }

    private void drawPattern(Canvas c, Resources res) {
        // 柄を猫型に切り抜くマスクはcolor変更のたびに作らなくてよいようにして負荷軽減
        if (maskBitmap == null || isRegenerateMaskBitmap || maskBitmap.getPixel(RECT.width()/2, RECT.height()/2) == 0) {
            makeMaskBitmap(res);
            isRegenerateMaskBitmap = false;
        }

        // 基本色
        Drawable patternDrawable = res.getDrawable(R.drawable.pattern_base);
        patternDrawable.setColorFilter(baseColor, PorterDuff.Mode.SRC_IN);
        patternDrawable.setBounds(RECT);
        patternDrawable.draw(c);

        // 柄
        List<Pattern> patternListTmp = new ArrayList<>(patternList);
        for (Pattern pattern : patternListTmp) {
            patternDrawable = res.getDrawable(NekoConstants.PATTERN[pattern.imageId].resId);
            patternDrawable.setColorFilter(pattern.color, PorterDuff.Mode.SRC_IN);
            Rect drawRect = new Rect(RECT);
            // Shifts the pattern by its stored offset: x = 10, y = -5 gives bounds (10, -5, 510,
            // 495).
            drawRect.offset(pattern.x, pattern.y);
            patternDrawable.setBounds(drawRect);
            patternDrawable.draw(c);
        }

        // 猫型マスク
        Paint paint = new Paint();
        // DST_IN keeps existing pixels only where the mask is opaque, scaled by its alpha, so base
        // and patterns are cut to the silhouette before the later layers are added.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        c.drawBitmap(maskBitmap, null, RECT, paint);
    }

    /**
     * Never renders; returns null before the first createBitmap.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Renders only the first time; later changes need updateBitmap to show.
     */
    public Bitmap getBitmap(Resources res) {
        if (bitmap == null) {
            createBitmap(res);
        }
        return bitmap;
    }

    /**
     * Returns a new bitmap with the background under the icon; with a bg entry whose resId is 0
     * the background stays transparent.
     */
    public Bitmap getSaveBitmap(Resources res, int size) {
        if (bitmap == null) {
            createBitmap(res);
        }

        // 実際に保存するのは背景色などを乗せたもの
        Bitmap saveBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(saveBmp);
        int bgResId = NekoConstants.BG[bgId].resId;
        if (bgResId != 0) {
            // White is painted first so any transparent parts of the background resource come out
            // white instead of see-through.
            canvas.drawARGB(255, 255, 255, 255);
            // Decoded without inScaled=false, but the bounds stretch it to the icon size anyway.
            Drawable drawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, bgResId));
            drawable.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(canvas);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (size != RECT.width()) {
            // Square scaling with filtering, for example size 192 gives a 192x192 image; a size of
            // 500 returns the unscaled composite.
            saveBmp = Bitmap.createScaledBitmap(saveBmp, size, size, true);
        }
        return saveBmp;
    }

    /**
     * Redraws unconditionally, picking up every change made since the last render.
     */
    public Bitmap updateBitmap(Resources res) {
        createBitmap(res);
        return bitmap;
    }

    public int getBodyId() {
        return bodyId;
    }

    /**
     * The mask uses the body, so it must be rebuilt on the next draw.
     */
    public void setBodyId(int id) {
        this.bodyId = id;
        isRegenerateMaskBitmap = true;
    }

    public int getEarId() {
        return earId;
    }

    public void setEarId(int id) {
        this.earId = id;
        isRegenerateMaskBitmap = true;
    }

    public int getTailId() {
        return tailId;
    }

    public void setTailId(int id) {
        this.tailId = id;
        isRegenerateMaskBitmap = true;
    }

    /**
     * Returns the live synchronized list; callers that iterate it must lock on it themselves.
     */
    public List<Pattern> getPatternList() {
        return patternList;
    }

    public void addPattern(int imageId, int color) {
        patternList.add(new Pattern(imageId, color));
    }

    /**
     * Unlike the position changers, an out-of-range pos throws here.
     */
    public void changePatternColor(int pos, int color) {
        patternList.get(pos).color = color;
    }

    /**
     * Returns the index of the first pattern with that image id, or PATTERN_NOT_USE. The lock keeps
     * indices steady during the scan.
     */
    public int getPatternIndexByImageId(int id) {
        synchronized (patternList) {
            for (int i = 0; i < patternList.size(); i++) {
                if (patternList.get(i).imageId == id) return i;
            }
            return PATTERN_NOT_USE;
        }
    }

    /**
     * Out-of-range indices are ignored; offsets accumulate, so two calls with dx = 5 move the
     * pattern 10 pixels.
     */
    public void changePatternPosX(int index, int dx) {
        if (index < 0 || index >= patternList.size()) {
            return;
        }
        patternList.get(index).x += dx;
    }

    public void changePatternPosY(int index, int dy) {
        if (index < 0 || index >= patternList.size()) {
            return;
        }
        patternList.get(index).y += dy;
    }

    /**
     * Removes only the first match and returns at once, so the removal does not disturb the
     * running iteration.
     */
    public boolean removePatternByImageId(int id) {
        for (Pattern p : patternList) {
            if (p.imageId == id) {
                patternList.remove(p);
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the default patterns too, leaving only the base color under the mask.
     */
    public void removePattern() {
        patternList.clear();
    }

    public int getEyeId() {
        return eyeId;
    }

    /**
     * Eyes, nose, whiskers and background are not part of the mask, so these setters leave the
     * mask flag alone.
     */
    public void setEyeId(int id) {
        this.eyeId = id;
    }

    public int getNoseId() {
        return noseId;
    }

    public void setNoseId(int id) {
        this.noseId = id;
    }

    public int getWiskersId() {
        return wiskersId;
    }

    public void setWiskersId(int id) {
        this.wiskersId = id;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int id) {
        this.bgId = id;
    }

    public int getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(int color) {
        this.frameColor = color;
    }

    public int getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(int color) {
        this.baseColor = color;
    }

    public int getEarColor() {
        return earColor;
    }

    public void setEarColor(int color) {
        this.earColor = color;
    }

    public int[] getEyeColor() {
        return this.eyeColor;
    }

    /**
     * Keeps the caller's array itself, so later edits to it change the drawn colors; it needs an
     * entry for each eye layer.
     */
    public void setEyeColor(int[] color) {
        this.eyeColor = color;
    }

    /**
     * id is one of the EYE_* constants.
     */
    public void setEyeColor(int id, int color) {
        this.eyeColor[id] = color;
    }

    public int getNoseColor() {
        return noseColor;
    }

    public void setNoseColor(int color) {
        this.noseColor = color;
    }

    public int getWiskersColor() {
        return wiskersColor;
    }

    public void setWiskersColor(int color) {
        this.wiskersColor = color;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Lists distinct colors in first-seen order: frame, ear, base, patterns, visible eye layers,
     * nose, whiskers; if the frame and nose share a color, only the frame's entry appears, and ear
     * and whisker colors are listed even when those parts are not drawn.
     */
    public List<ColorData> getUsedColorData() {
        List<ColorData> ret = new ArrayList<>();
        Set<Integer> set = new HashSet<>();

        addUsedColor(set, ret, new ColorData(frameColor, 0));
        addUsedColor(set, ret, new ColorData(earColor, 0));
        addUsedColor(set, ret, new ColorData(baseColor, 0));
        for(Pattern p : patternList) {
            addUsedColor(set, ret, new ColorData(p.color, 0));
        }
        // Loops over eyeColor's four entries, so an eye array shorter than four would throw here.
        for (int i=0; i<eyeColor.length; i++) {
            if (NekoConstants.EYE[eyeId].eye[i] == NekoConstants.EYE_NOTHING) {
                continue;
            }
            addUsedColor(set, ret, new ColorData(eyeColor[i], 0));
        }
        addUsedColor(set, ret, new ColorData(noseColor, 0));
        addUsedColor(set, ret, new ColorData(wiskersColor, 0));
        return ret;
    }

    /**
     * Deduplicates on the color int and keeps the first ColorData seen for it.
     */
    private void addUsedColor(Set<Integer> set, List<ColorData> list, ColorData colorData) {
        if (!set.contains(colorData.color)) {
            set.add(colorData.color);
            list.add(colorData);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * imageId indexes NekoConstants.PATTERN, x and y are pixel offsets, and color is the tint;
     * callers change these fields directly.
     */
    class Pattern {
        public int imageId;
        public int x = 0;
        public int y = 0;
        public int color;
        public Pattern(int imageId, int color){
            this.imageId = imageId;
            this.color = color;
        }
    }

    /**
     * Pairs a color with a text id; getUsedColorData always passes 0 for the id.
     */
    public static class ColorData {
        public int color;
        int textId;

        public ColorData(int color, int textId) {
            this.color = color;
            this.textId = textId;
        }
    }
}
