/*
 * Stand-in for the native library "nativelib" that NativeLib (nativelib/base/NativeLib.kt) loads; the real one
 * is not part of this repository. It decodes and encodes nothing: every answer is a setting, a Java system
 * property, that points the app at this machine (the stand-in servers of stubs/):
 *   privateKey()      nativelib.privateKey
 *   resolver()        nativelib.resolver
 *   resolve()         nativelib.resolve
 *   decode(input, d)  nativelib.decode.<input>, else input as it is
 *   encode(input, d)  nativelib.encode.<input>, else input as it is
 * The build compiles it for this machine into target/native/libnativelib.so.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

/* System.getProperty(key, fallback); fallback may be NULL. */
static jstring setting(JNIEnv *env, const char *key, jstring fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, key), fallback);
    return value != NULL ? value : (*env)->NewStringUTF(env, "");
}

static jstring keyed(JNIEnv *env, const char *prefix, jstring input) {
    const char *text = (*env)->GetStringUTFChars(env, input, NULL);
    char key[1024];
    snprintf(key, sizeof key, "%s%s", prefix, text);
    (*env)->ReleaseStringUTFChars(env, input, text);
    return setting(env, key, input);
}

JNIEXPORT jstring JNICALL Java_com_weldevio_nativelib_base_NativeLib_privateKey(JNIEnv *env, jobject self) {
    return setting(env, "nativelib.privateKey", NULL);
}

JNIEXPORT jstring JNICALL Java_com_weldevio_nativelib_base_NativeLib_resolver(JNIEnv *env, jobject self) {
    return setting(env, "nativelib.resolver", NULL);
}

JNIEXPORT jstring JNICALL Java_com_weldevio_nativelib_base_NativeLib_resolve(JNIEnv *env, jobject self) {
    return setting(env, "nativelib.resolve", NULL);
}

JNIEXPORT jstring JNICALL Java_com_weldevio_nativelib_base_NativeLib_decode(JNIEnv *env, jobject self, jstring input, jstring d) {
    return keyed(env, "nativelib.decode.", input);
}

JNIEXPORT jstring JNICALL Java_com_weldevio_nativelib_base_NativeLib_encode(JNIEnv *env, jobject self, jstring input, jstring d) {
    return keyed(env, "nativelib.encode.", input);
}
