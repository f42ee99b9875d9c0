/* Stand-in for the app's native settings library (libnative-lib): it returns each setting that Keys and Urls ask
   for from an environment variable (named in the README); an unset one is the empty string. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

#define SETTING(cls, method, name) \
    JNIEXPORT jstring JNICALL Java_com_elletia_lib_1mworld_##cls##_##method(JNIEnv *env, jclass c) { \
        return setting(env, name); \
    }

SETTING(Urls, BaseUrl, "LM_BASE_URL")
SETTING(Urls, LoginUrl, "LM_LOGIN_URL")
SETTING(Keys, APIKEY, "LM_API_KEY")
SETTING(Keys, AESKEY, "LM_AES_KEY")
SETTING(Keys, BoolTrue, "LM_BOOL_TRUE")
SETTING(Keys, BoolFalse, "LM_BOOL_FALSE")
SETTING(Keys, UserProvidedPassword, "LM_USER_PROVIDED_PASSWORD")
SETTING(Keys, EncryptionFingerprint, "LM_ENCRYPTION_FINGERPRINT")
