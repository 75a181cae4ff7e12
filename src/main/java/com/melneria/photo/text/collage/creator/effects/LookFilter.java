package com.melneria.photo.text.collage.creator.effects;

import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A colour look as one fragment shader built from its numbers: saturation (0 is black and white),
 * contrast and brightness, then a per-channel multiply and lift (tint), then a vignette that
 * darkens the corners by the given strength.
 */
public class LookFilter extends GPUImageFilter {

    /**
     * The ten %f placeholders are filled in the order saturation, contrast, brightness, three
     * multiply values, three lift values, vignette. Reordering the lines means reordering the
     * format arguments. Example: with contrast 1.35 and brightness 0, a value of 0.2 becomes
     * (0.2-0.5)*1.35+0.5 = 0.095. The edge term is 0 within 0.3 of the centre. At a corner
     * (distance about 0.707) it is about 0.97, so vignette 0.5 darkens corners by about 48%.
     */
    private static final String LOOK_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    mediump vec3 rgb = mix(vec3(luma), color.rgb, %f);\n"
            + "    rgb = (rgb - 0.5) * %f + 0.5 + %f;\n"
            + "    rgb = rgb * vec3(%f, %f, %f) + vec3(%f, %f, %f);\n"
            + "    mediump float edge = smoothstep(0.3, 0.75, distance(textureCoordinate, vec2(0.5)));\n"
            + "    rgb *= 1.0 - %f * edge;\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}\n";

    public LookFilter(float saturation, float contrast, float brightness, float[] multiply, float[] lift,
                      float vignette) {
        // Locale.US keeps a dot decimal in the shader source; a comma locale would write
        // "0,900000", which GLSL cannot parse. %f always writes a float literal, so a whole value
        // like 1 still compiles as a float. multiply and lift need at least three entries.
        super(NO_FILTER_VERTEX_SHADER, String.format(Locale.US, LOOK_FRAGMENT_SHADER, saturation, contrast,
                brightness, multiply[0], multiply[1], multiply[2], lift[0], lift[1], lift[2], vignette));
    }
}
