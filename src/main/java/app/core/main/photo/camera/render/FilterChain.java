package app.core.main.photo.camera.render;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.core.main.photo.utils.GlUtils;

/**
 * Draws the camera's OES texture into an RGBA frame buffer of the output size, then that frame to
 * the current surface. The output texture is what a capture reads.
 */
public final class FilterChain {
    private static final String VERTEX =
            "#version 300 es\n"
                    + "layout(location = 0) in vec4 aPosition;\n"
                    + "layout(location = 1) in vec4 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "out vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_OES =
            "#version 300 es\n"
                    + "#extension GL_OES_EGL_image_external_essl3 : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "in vec2 vTexCoord;\n"
                    + "out vec4 fragColor;\n"
                    + "void main() { fragColor = texture(uTexture, vTexCoord); }\n";
    private static final String FRAGMENT_2D =
            "#version 300 es\n"
                    + "precision mediump float;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "in vec2 vTexCoord;\n"
                    + "out vec4 fragColor;\n"
                    + "void main() { fragColor = texture(uTexture, vTexCoord); }\n";
    // a full-screen quad as a counter-clockwise triangle strip (face culling is on)
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] IDENTITY = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};

    private final FloatBuffer positions = floats(POSITIONS);
    private final FloatBuffer texCoords = floats(TEX_COORDS);
    private int oesProgram;
    private int screenProgram;
    private int frameBuffer;
    private int frameTexture;
    private int previewWidth;
    private int previewHeight;
    private int outputWidth;
    private int outputHeight;
    private boolean sizeChanged;

    public void init(Context context) {
        oesProgram = GlUtils.createProgram(VERTEX, FRAGMENT_OES);
        screenProgram = GlUtils.createProgram(VERTEX, FRAGMENT_2D);
    }

    /** Returns the texture holding the processed frame. */
    public int process(int oesTexture, float[] stMatrix) {
        int width = getOutputWidth();
        int height = getOutputHeight();
        if (sizeChanged) {
            releaseFrameBuffer();
            sizeChanged = false;
        }
        if (frameBuffer == 0) {
            int[] buffers = new int[1];
            GLES30.glGenFramebuffers(1, buffers, 0);
            frameBuffer = buffers[0];
            frameTexture = GlUtils.createTexture2D(width, height);
            GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer);
            GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0,
                    GLES30.GL_TEXTURE_2D, frameTexture, 0);
        }
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer);
        draw(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture, stMatrix, width, height);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        draw(screenProgram, GLES30.GL_TEXTURE_2D, frameTexture, IDENTITY, width, height);
        return frameTexture;
    }

    private void draw(int program, int target, int texture, float[] texMatrix, int width, int height) {
        GLES30.glViewport(0, 0, width, height);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        GLES30.glUseProgram(program);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(target, texture);
        GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "uTexture"), 0);
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES30.glEnableVertexAttribArray(0);
        GLES30.glVertexAttribPointer(0, 2, GLES30.GL_FLOAT, false, 0, positions);
        GLES30.glEnableVertexAttribArray(1);
        GLES30.glVertexAttribPointer(1, 2, GLES30.GL_FLOAT, false, 0, texCoords);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        GLES30.glDisableVertexAttribArray(0);
        GLES30.glDisableVertexAttribArray(1);
        GLES30.glBindTexture(target, 0);
    }

    /** The output size, or the preview size while no output size is set. */
    public int getOutputWidth() {
        return outputWidth > 0 ? outputWidth : previewWidth;
    }

    public int getOutputHeight() {
        return outputHeight > 0 ? outputHeight : previewHeight;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /** A new size takes effect with a new frame buffer at the next frame. */
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        sizeChanged = true;
    }

    public void release() {
        releaseFrameBuffer();
        if (oesProgram != 0) {
            GLES30.glDeleteProgram(oesProgram);
            GLES30.glDeleteProgram(screenProgram);
            oesProgram = 0;
            screenProgram = 0;
        }
    }

    private void releaseFrameBuffer() {
        if (frameBuffer != 0) {
            GLES30.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GlUtils.deleteTexture(frameTexture);
            frameBuffer = 0;
            frameTexture = 0;
        }
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
