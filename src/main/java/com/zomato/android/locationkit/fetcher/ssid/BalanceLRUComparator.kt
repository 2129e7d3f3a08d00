package com.zomato.android.locationkit.fetcher.ssid

/**
 * Orders the stored networks by their location's last use, the most recent first; a row whose
 * location or last use is unknown goes last.
 */
class BalanceLRUComparator : Comparator<SSIDLocationEntity> {
    override fun compare(o1: SSIDLocationEntity, o2: SSIDLocationEntity): Int =
        (o2.location?.lastUsedAt ?: Long.MIN_VALUE).compareTo(o1.location?.lastUsedAt ?: Long.MIN_VALUE)
}
