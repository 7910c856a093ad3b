/* Stand-in for the MiMo ad SDK's ad kinds (com.xiaomi.ad.common.pojo.AdType): the one that is used. */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER
}
