/*
 * Hashes bytes with a MurmurHash 2.0 style routine and uses it to map a device ID to a bucket in
 * [0, n). The same ID, n and platform charset give the same bucket on every call. Without an ID,
 * the bucket is drawn from Math.random.
 */
package org.android.agoo.util;

import android.text.TextUtils;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

@SuppressWarnings("unused")
public final class MurmurHashUtil {
    public MurmurHashUtil() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * murmur hash 2.0.
     *
     * @param data   数据
     * @param offset 起始块
     * @param length 长度
     * @param seed   随机种子
     * @return 返回计算的hash值
     */
    public static final int hash(byte[] data, int offset, int length, int seed) {
        Exist.b(Exist.a() ? 1 : 0);
        int m = 0x5bd1e995;
        int r = 24;
        int h = seed ^ length;
        // The main loop works on 4-byte little-endian blocks. For example, length 10 gives 2
        // blocks, and left becomes 2 tail bytes.
        int len_4 = length >> 2;
        for (int i = 0; i < len_4; i++) {
            int i_4 = i << 2;
            // This byte is not masked. Its sign-extension bits are shifted out by the three 8-bit
            // shifts that follow, so only its low 8 bits reach k.
            int k = data[offset + i_4 + 3];
            k = k << 8;
            k = k | (data[offset + i_4 + 2] & 0xff);
            k = k << 8;
            k = k | (data[offset + i_4 + 1] & 0xff);
            k = k << 8;
            k = k | (data[offset + i_4 + 0] & 0xff);
            k *= m;
            k ^= k >>> r;
            k *= m;
            h *= m;
            h ^= k;
        }
        int len_m = len_4 << 2;
        int left = length - len_m;

        if (left != 0) {
            if (left >= 3) {
                h ^= (int) data[offset + length - 3] << 16;
            }
            if (left >= 2) {
                h ^= (int) data[offset + length - 2] << 8;
            }
            if (left >= 1) {
                h ^= (int) data[offset + length - 1];
            }
            h *= m;
        }
        h ^= h >>> 13;
        h *= m;
        h ^= h >>> 15;
        return h;
    }

    /**
     * 返回 [0, n) 内的随机值
     */
    public static final int getRandom(long n) {
        Exist.b(Exist.a() ? 1 : 0);
        return getRandom(n, (null));
    }

    // 有设备ID时按其hash取模，否则随机取值
    public static final int getRandom(long n, String devicesID) {
        Exist.b(Exist.a() ? 1 : 0);
        int serverID;
        if (!TextUtils.isEmpty(devicesID)) {
            // getBytes() uses the platform default charset, so the hash depends on it for
            // non-ASCII IDs.
            byte[] data = (devicesID).getBytes();
            // Taking abs after widening to long keeps even Integer.MIN_VALUE positive. For
            // example, a hash of -7 with n = 5 gives 7 % 5 = 2.
            long h = Math.abs((long) hash(data, 0, data.length, Integer.MAX_VALUE));
            serverID = (int) (h % n);
        } else {
            // Math.random is in [0, 1), so a positive n gives 0..n-1. For example, n = 3 gives 0,
            // 1 or 2.
            serverID = (int) (Math.random() * n);
        }
        return serverID;
    }
}
