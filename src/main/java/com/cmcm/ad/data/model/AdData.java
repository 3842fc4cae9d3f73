package com.cmcm.ad.data.model;

/**
 * 原生广告的原始数据
 */
public interface AdData {
}
