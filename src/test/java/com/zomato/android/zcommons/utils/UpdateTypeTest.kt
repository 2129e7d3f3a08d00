/*
 * Checks which in-app update type ZcommonsUtils.getUpdateType picks for a version code, under a
 * config with a flexible stable version and a list of versions for immediate update.
 */
package com.zomato.android.zcommons.utils

import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.appupdate.network.data.PlatformAppUpdateConfig
import com.zomato.appupdate.network.data.UpdateConfigData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UpdateTypeTest {

    // "1.2.3" is version code 1710001230, "1.2.5" 1710001250.
    private val config = PlatformAppUpdateConfig(
        flexibleUpdateConfig = UpdateConfigData(stableVersion = "1.2.5"),
        immediateUpdateConfig = UpdateConfigData(applicableVersions = listOf("1.2.3", "not-a-version")),
    )

    @Test
    fun aListedVersionMustUpdateAnOlderOneMayAndTheStableOneNeedNot() {
        // 1710001230 is in the immediate list; the unparsable entry in that list does not stop the
        // match.
        assertEquals(InAppUpdateType.IMMEDIATE, ZcommonsUtils.getUpdateType(config, 1710001230))
        // 1710001240 is below the stable 1710001250 and is not listed, so the update is flexible.
        // A code equal to the stable one gives null.
        assertEquals(InAppUpdateType.FLEXIBLE, ZcommonsUtils.getUpdateType(config, 1710001240))
        assertNull(ZcommonsUtils.getUpdateType(config, 1710001250))
    }
}
