/*
 * Declares no fields; platformApiTest calls login with null instead.
 */
package cn.dalvotor.commonsdk.entry;

public class CommonSdkLoginInfo {
}
