/*
 * Converts colors into perceptual appearance values and back, using the CIECAM02/CAM16 forward and
 * inverse equations. fromArgb linearizes the 8-bit channels, maps them through the ColorMatrices
 * tables to XYZ and then to cone responses, and applies ViewingConditions.DEFAULT adaptation and
 * compression to get hue, chroma, J and polar coordinates. fromJch builds the same immutable
 * record directly from J, chroma and hue. toXyz runs the inverse chain under the viewing
 * conditions it is given and passes the resulting X, Y, Z to ColorConverter.fromXyz.
 */
package app.tasks4;

import android.graphics.Color;

import colorspace.ColorConverter;

public final class ColorAppearance {
    /**
     * Hue in degrees; fromArgb keeps it in [0, 360), but fromJch stores whatever it is given.
     */
    public final float hue;
    public final float chroma;
    /**
     * J on a scale where an achromatic response equal to the viewing conditions' aw gives 100.
     */
    public final float lightness;
    /**
     * Holds 1.7J/(0.007J+1); for example, J = 50 gives 85/1.35, about 62.96.
     */
    public final float brightness;
    /**
     * M* times the cosine of the hue, where M* = ln(1 + 0.0228·M)/0.0228; the next field uses the
     * sine instead.
     */
    public final float redGreenAxis;
    public final float yellowBlueAxis;

    public ColorAppearance(float hue, float chroma, float lightness, float brightness, float redGreenAxis, float yellowBlueAxis) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.redGreenAxis = redGreenAxis;
        this.yellowBlueAxis = yellowBlueAxis;
    }

    public static ColorAppearance fromArgb(int colorInt) {
        ViewingConditions m = ViewingConditions.DEFAULT;
        float linR = ColorMatrices.linearize(Color.red(colorInt));
        float linG = ColorMatrices.linearize(Color.green(colorInt));
        float linB = ColorMatrices.linearize(Color.blue(colorInt));
        float[][] rgbToXyz = ColorMatrices.RGB_TO_XYZ;
        float x = rgbToXyz[0][0] * linR + rgbToXyz[0][1] * linG + rgbToXyz[0][2] * linB;
        float y = rgbToXyz[1][0] * linR + rgbToXyz[1][1] * linG + rgbToXyz[1][2] * linB;
        float z = linR * rgbToXyz[2][0] + linG * rgbToXyz[2][1] + linB * rgbToXyz[2][2];
        float[][] xyzToCone = ColorMatrices.XYZ_TO_CONE;
        float rA = xyzToCone[0][0] * x + xyzToCone[0][1] * y + xyzToCone[0][2] * z;
        float gA = xyzToCone[1][0] * x + xyzToCone[1][1] * y + xyzToCone[1][2] * z;
        float bA = x * xyzToCone[2][0] + y * xyzToCone[2][1] + z * xyzToCone[2][2];
        float[] rgbD = m.rgbD;
        float rD = rgbD[0] * rA;
        float gD = rgbD[1] * gA;
        float bD = rgbD[2] * bA;
        float fl = m.fl;
        // Compression works on the absolute value, so negative adapted responses do not produce
        // NaN, and the sign is restored on the next lines; for example, a compressed value of
        // 27.13 gives 400·27.13/54.26 = 200.
        float rF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rC = Math.signum(rD) * 400.0f * rF / (rF + 27.13f);
        float gC = Math.signum(gD) * 400.0f * gF / (gF + 27.13f);
        float bC = Math.signum(bD) * 400.0f * bF / (bF + 27.13f);
        double bCd = bC;
        // Opponent axes: a = (11R − 12G + B)/11 and b = (R + G − 2B)/9, using the compressed cone
        // responses.
        float a = (float) (gC * -12.0 + rC * 11.0 + bCd) / 11.0f;
        float b = (float) (rC + gC - bCd * 2.0) / 9.0f;
        float gC20 = gC * 20.0f;
        // u = (20R + 20G + 21B)/20 is the denominator term for t, and p2 = (40R + 20G + B)/20 is
        // the achromatic response.
        float u = (21.0f * bC + (rC * 20.0f + gC20)) / 20.0f;
        float p2 = (rC * 40.0f + gC20 + bC) / 20.0f;
        float h = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        // atan2 returns angles in (−180, 180], so negative hues are wrapped; for example, −30
        // becomes 330.
        if (h < 0.0f) {
            h += 360.0f;
        } else if (h >= 360.0f) {
            h -= 360.0f;
        }
        float hRad = 3.1415927f * h / 180.0f;
        // J = 100·(p2·nbb/aw)^(c·z), so J is 100 when p2·nbb equals aw.
        float j = (float) Math.pow(p2 * m.nbb / m.aw, m.z * m.c) * 100.0f;
        Math.sqrt(j / 100.0f);
        float awPlus4 = m.aw + 4.0f;
        float huePrime = h < 20.14 ? 360.0f + h : h;
        // The eccentricity factor is 0.25·(cos(h' + 2 rad) + 3.8), and t scales it by
        // 3846.1538·Nc·Ncb·√(a² + b²)/(u + 0.305).
        float t = (float) (Math.cos(huePrime * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * m.nc * m.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        // alpha = t^0.9·(1.64 − 0.29^n)^0.73, and chroma = alpha·√(J/100).
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, m.n), 0.73) * (float) Math.pow(t, 0.9);
        float c2 = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * m.c / awPlus4);
        // Colorfulness is flRoot·chroma, compressed into M* with the factor 43.85965 ≈ 1/0.0228.
        float mStar = (float) Math.log(m.flRoot * c2 * 0.0228f + 1.0f) * 43.85965f;
        float sA = mStar * (float) Math.cos(hRad);
        float sB = mStar * (float) Math.sin(hRad);
        return new ColorAppearance(h, c2, j, 1.7f * j / (0.007f * j + 1.0f), sA, sB);
    }

    /**
     * Builds the record without normalizing hue or checking that the color is displayable; M* and
     * the polar coordinates come from flRoot·c in the same way as in fromArgb.
     */
    public static ColorAppearance fromJch(float j, float c, float h) {
        ViewingConditions m = ViewingConditions.DEFAULT;
        double jScaled = j / 100.0;
        Math.sqrt(jScaled);
        float awPlus4 = m.aw + 4.0f;
        float colorfulness = m.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jScaled) * m.c / awPlus4);
        float mStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        double hRad = 3.1415927f * h / 180.0f;
        float a = mStar * (float) Math.cos(hRad);
        float b = mStar * (float) Math.sin(hRad);
        return new ColorAppearance(h, c, j, 1.7f * j / (0.007f * j + 1.0f), a, b);
    }

    public final int toXyz(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float alpha;
        // Chroma or lightness equal to zero forces alpha to 0, which avoids dividing by √0 when J
        // is 0.
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0f;
        }
        float n = viewingConditions.n;
        float fl = viewingConditions.fl;
        // Inverts alpha = t^0.9·(1.64 − 0.29^n)^0.73; 1.1111 is 1/0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
        double hRad = hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0 + hRad) + 3.8) * 0.25f;
        // Inverts the J formula: the achromatic response is aw·(J/100)^(1/(c·z)).
        float ac = viewingConditions.aw
                * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // Solves for the scale of the opponent vector from t, the hue angle and p2; a and b on the
        // next lines are its cosine and sine parts.
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hSin + (11.0f * t * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0f;
        // Reverses the opponent equations back to adapted cone responses over the common
        // denominator 1403.
        float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Undoes compression: the base is max(0, 27.13|x|/(400 − |x|)), raised to 1/0.42 ≈ 2.381
        // and scaled by 100/FL; a magnitude above 400 gives a negative quotient, which is clamped
        // to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float flScale = 100.0f / fl;
        float rC = rSign * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD removes the adaptation that fromArgb applied as a multiplication.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        // CONE_TO_XYZ maps the unadapted cone responses back to X, Y and Z.
        float[][] coneToXyz = ColorMatrices.CONE_TO_XYZ;
        float x = coneToXyz[0][0] * rF + coneToXyz[0][1] * gF + coneToXyz[0][2] * bF;
        float y = coneToXyz[1][0] * rF + coneToXyz[1][1] * gF + coneToXyz[1][2] * bF;
        float zPartial = rF * coneToXyz[2][0] + gF * coneToXyz[2][1];
        return ColorConverter.fromXyz(x, y, bF * coneToXyz[2][2] + zPartial);
    }
}
