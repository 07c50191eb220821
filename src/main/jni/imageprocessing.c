/*
 * Native photo filters behind com.rentedor.jni.ImageProcess (libimageprocessing).
 * Every function works in place on packed, non-premultiplied 0xAARRGGBB pixels with a stride of w,
 * touches only the first w*h entries of the array and keeps each pixel's alpha.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define A(p) (((unsigned int) (p)) >> 24)
#define R(p) (((p) >> 16) & 0xFF)
#define G(p) (((p) >> 8) & 0xFF)
#define B(p) ((p) & 0xFF)

static int clamp(float v)
{
	return v < 0.0f ? 0 : v > 255.0f ? 255 : (int) (v + 0.5f);
}

static jint pack(unsigned int a, int r, int g, int b)
{
	return (jint) ((a << 24) | (r << 16) | (g << 8) | b);
}

/* Multiplies red, green and blue by their own gain; 1.0 leaves a channel as it is. */
JNIEXPORT void JNICALL Java_com_rentedor_jni_ImageProcess_rgbadjust(JNIEnv *env, jclass cls, jintArray buffer,
		jint w, jint h, jfloat red, jfloat green, jfloat blue)
{
	jint *px = (*env)->GetIntArrayElements(env, buffer, NULL);
	for (int i = 0; i < w * h; i++) {
		jint p = px[i];
		px[i] = pack(A(p), clamp(R(p) * red), clamp(G(p) * green), clamp(B(p) * blue));
	}
	(*env)->ReleaseIntArrayElements(env, buffer, px, 0);
}

/* Brightness is a gain; contrast then stretches each channel about mid-grey 128. (1, 1) changes nothing. */
JNIEXPORT void JNICALL Java_com_rentedor_jni_ImageProcess_brightness(JNIEnv *env, jclass cls, jintArray buffer,
		jint w, jint h, jfloat brightness, jfloat contrast)
{
	jint *px = (*env)->GetIntArrayElements(env, buffer, NULL);
	for (int i = 0; i < w * h; i++) {
		jint p = px[i];
		px[i] = pack(A(p), clamp((R(p) * brightness - 128.0f) * contrast + 128.0f),
				clamp((G(p) * brightness - 128.0f) * contrast + 128.0f),
				clamp((B(p) * brightness - 128.0f) * contrast + 128.0f));
	}
	(*env)->ReleaseIntArrayElements(env, buffer, px, 0);
}

/*
 * Box blur whose radius grows with the distance from the image centre: 0 (sharp) in the middle,
 * radius at the corners, as a toy camera's lens. The window is cut at the image border. Colour sums
 * come from one summed-area table per channel, so each pixel costs the same for any radius.
 */
JNIEXPORT void JNICALL Java_com_rentedor_jni_ImageProcess_variableBlur(JNIEnv *env, jclass cls, jintArray buffer,
		jint w, jint h, jint radius)
{
	int sw = w + 1;
	long long *sum = calloc((size_t) 3 * sw * (h + 1), sizeof(long long));
	long long *sr = sum, *sg = sum + sw * (h + 1), *sb = sum + 2 * sw * (h + 1);
	jint *px = (*env)->GetIntArrayElements(env, buffer, NULL);
	for (int y = 0; y < h; y++) {
		for (int x = 0; x < w; x++) {
			jint p = px[y * w + x];
			int k = (y + 1) * sw + x + 1;
			sr[k] = R(p) + sr[k - 1] + sr[k - sw] - sr[k - sw - 1];
			sg[k] = G(p) + sg[k - 1] + sg[k - sw] - sg[k - sw - 1];
			sb[k] = B(p) + sb[k - 1] + sb[k - sw] - sb[k - sw - 1];
		}
	}
	float cx = (w - 1) / 2.0f, cy = (h - 1) / 2.0f;
	float maxDist = sqrtf(cx * cx + cy * cy);
	for (int y = 0; y < h; y++) {
		for (int x = 0; x < w; x++) {
			float dist = sqrtf((x - cx) * (x - cx) + (y - cy) * (y - cy));
			int r = maxDist > 0.0f ? (int) (radius * dist / maxDist + 0.5f) : 0;
			if (r == 0) {
				continue;
			}
			int x0 = x - r < 0 ? 0 : x - r, x1 = x + r >= w ? w - 1 : x + r;
			int y0 = y - r < 0 ? 0 : y - r, y1 = y + r >= h ? h - 1 : y + r;
			int a = y0 * sw + x0, b = y0 * sw + x1 + 1, c = (y1 + 1) * sw + x0, d = (y1 + 1) * sw + x1 + 1;
			float n = (float) (x1 - x0 + 1) * (y1 - y0 + 1);
			px[y * w + x] = pack(A(px[y * w + x]), clamp((sr[d] - sr[b] - sr[c] + sr[a]) / n),
					clamp((sg[d] - sg[b] - sg[c] + sg[a]) / n), clamp((sb[d] - sb[b] - sb[c] + sb[a]) / n));
		}
	}
	(*env)->ReleaseIntArrayElements(env, buffer, px, 0);
	free(sum);
}

/*
 * "Country" grade: colours half-way to their grey, warmed (more red, less blue) and faded (blacks
 * lifted, whites lowered), as an old print.
 */
JNIEXPORT void JNICALL Java_com_rentedor_jni_ImageProcess_country(JNIEnv *env, jclass cls, jintArray buffer,
		jint w, jint h)
{
	jint *px = (*env)->GetIntArrayElements(env, buffer, NULL);
	for (int i = 0; i < w * h; i++) {
		jint p = px[i];
		float grey = 0.299f * R(p) + 0.587f * G(p) + 0.114f * B(p);
		float r = (R(p) + grey) / 2.0f * 1.08f, g = (G(p) + grey) / 2.0f, b = (B(p) + grey) / 2.0f * 0.82f;
		px[i] = pack(A(p), clamp(24.0f + r * 0.85f), clamp(24.0f + g * 0.85f), clamp(24.0f + b * 0.85f));
	}
	(*env)->ReleaseIntArrayElements(env, buffer, px, 0);
}
