/* Stand-in for the game engine's native library: the JNI functions RSUtilsMopubBanner declares,
   each printing its call to stderr. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_lanmenix_RSUtils_RSUtilsMopubBanner_nativeBannerOnPresentAd(JNIEnv *env, jclass cls) {
	fprintf(stderr, "engine: nativeBannerOnPresentAd\n");
}

JNIEXPORT void JNICALL Java_com_lanmenix_RSUtils_RSUtilsMopubBanner_nativeCallback(JNIEnv *env, jclass cls, jstring cmd) {
	const char *s = (*env)->GetStringUTFChars(env, cmd, NULL);
	fprintf(stderr, "engine: nativeCallback %s\n", s);
	(*env)->ReleaseStringUTFChars(env, cmd, s);
}
