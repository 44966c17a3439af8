package com.quavaren.ajzx.javabean;

/**
 * 微信支付成功事件
 */
public class WxPaySuccessEvent {}
