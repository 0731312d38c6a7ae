/*
 * Eight constant byte arrays, one per SDK step, each exactly eight bytes long. Nothing in the
 * class reads or decodes them, and the bytes stay opaque.
 */
package com.belsanex.cn.ganga.util;

/**
 * The log line of each step, kept as opaque bytes.
 */
public final class LogStrings {

	/**
	 * IUtils.bytesToString would show an eight-byte array as sixteen hex digits, two per byte,
	 * without decoding it.
	 */
	public static final byte[] INIT = {(byte) 0x20, (byte) 0x5e, (byte) 0xde, (byte) 0xe6, (byte) 0x44, (byte) 0x90, (byte) 0xb2, (byte) 0x11};
	public static final byte[] PAY = {(byte) 0xee, (byte) 0x91, (byte) 0xc5, (byte) 0xee, (byte) 0x02, (byte) 0x94, (byte) 0x27, (byte) 0x07};
	public static final byte[] CHARGE = {(byte) 0xcc, (byte) 0x29, (byte) 0x09, (byte) 0xeb, (byte) 0x08, (byte) 0x49, (byte) 0x67, (byte) 0x25};
	public static final byte[] EXIT = {(byte) 0xb4, (byte) 0x0a, (byte) 0xe0, (byte) 0x32, (byte) 0xe3, (byte) 0x3d, (byte) 0xed, (byte) 0x6a};
	public static final byte[] PAUSE = {(byte) 0x6c, (byte) 0x55, (byte) 0xe5, (byte) 0x1e, (byte) 0x1f, (byte) 0x4a, (byte) 0x59, (byte) 0x97};
	public static final byte[] RESUME = {(byte) 0x47, (byte) 0x00, (byte) 0xd6, (byte) 0xc2, (byte) 0x5b, (byte) 0xf4, (byte) 0xb2, (byte) 0xb3};
	public static final byte[] STOP = {(byte) 0x57, (byte) 0x27, (byte) 0x19, (byte) 0x87, (byte) 0x56, (byte) 0xaa, (byte) 0x70, (byte) 0xf0};
	public static final byte[] DESTROY = {(byte) 0x71, (byte) 0x97, (byte) 0x38, (byte) 0x61, (byte) 0xc6, (byte) 0x38, (byte) 0x53, (byte) 0x2c};

	/**
	 * The private constructor keeps this a holder of constants only.
	 */
	private LogStrings() {
	}
}
