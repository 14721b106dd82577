/*
 * Stand-in for the native cocos2d-x game (libcocos2dcpp). It is not the game: it implements only
 * the GameJ2C natives that the Java side calls, and logs each call with its index through
 * android.util.Log, called over JNI, so the log shows what the game was asked to do.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, jint idx) {
    char text[96];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d;
    if (log == NULL) {
        return;
    }
    d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (d == NULL) {
        return;
    }
    snprintf(text, sizeof text, "%s(%d)", name, (int) idx);
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "GameJ2C"),
                                (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL
Java_com_game_hytc_dthtd_GameJ2C_gameAndroidPayCallBack(JNIEnv *env, jclass cls, jint idx) {
    logCall(env, "gameAndroidPayCallBack", idx);
}

JNIEXPORT void JNICALL
Java_com_game_hytc_dthtd_GameJ2C_removePayTouchListener(JNIEnv *env, jclass cls, jint idx) {
    logCall(env, "removePayTouchListener", idx);
}
