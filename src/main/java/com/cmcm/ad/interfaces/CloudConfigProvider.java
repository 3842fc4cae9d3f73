/*
 * Host-supplied config lookup; JuheAdConfig passes func 1 and its fallback as def.
 */
package com.cmcm.ad.interfaces;

/**
 * 宿主提供的云控配置
 */
public interface CloudConfigProvider {

    int getInt(int func, String section, String key, int def);
}
