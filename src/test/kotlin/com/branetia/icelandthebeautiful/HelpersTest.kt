package com.branetia.icelandthebeautiful

import org.junit.Assert.assertEquals
import org.junit.Test

// The distance rules that the sorted list and the article rest on.
class HelpersTest {

    private val helpers = Helpers()

    @Test
    fun greatCircleDistanceInKilometres() {
        assertEquals(111.19, helpers.getDistanceFromLocation(64.0, -20.0, 65.0, -20.0), 0.01)
        assertEquals(0.0, helpers.getDistanceFromLocation(64.0, -20.0, 64.0, -20.0), 0.0)
        // along a parallel the distance shrinks with the cosine of the latitude
        assertEquals(48.74, helpers.getDistanceFromLocation(64.0, -20.0, 64.0, -19.0), 0.01)
    }

    @Test
    fun metresAndKilometresFormatting() {
        assertEquals("750 m", helpers.countKilometresToMetres(0.7504, true))
        assertEquals("750", helpers.countKilometresToMetres(0.7504))
        assertEquals("3 km", helpers.formatKilometres(2.5, true))
        assertEquals("12", helpers.formatKilometres(12.4))
    }

    @Test
    fun sortKeyTurnsMetresIntoRoundedKilometresAndLeavesKilometres() {
        assertEquals("2", helpers.countMetresToKilometres("1500 m"))
        assertEquals("0", helpers.countMetresToKilometres("499 m"))
        assertEquals("12 km", helpers.countMetresToKilometres("12 km"))
    }
}
