/*
 * Groups stateless utilities that the activities call. They cover great-circle distance between
 * coordinates, and a language-dependent mapping from category ID strings to map icon drawables.
 * They also load bundled place and marker data as JSON arrays, convert distances between metres
 * and kilometres, and load place thumbnails. The class has no fields, so any instance works the
 * same and can be created per call. Every asset path is built under the release directory from a
 * language code, or from a character taken from a title or ID.
 */
package com.branetia.icelandthebeautiful

import android.content.Context
import android.graphics.drawable.Drawable
import org.json.JSONArray
import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Helpers {

    /**
     * Haversine formula on a sphere. Example: one degree of latitude at the same longitude gives
     * dLat ≈ 0.017453 rad, a ≈ 7.615e-5 and c ≈ 0.017453, which comes to about 111.19 km.
     */
    fun getDistanceFromLocation(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Mean Earth radius in kilometres, so the result is in kilometres; the Int times the
        // Double c yields a Double.
        val R = 6371 // km
        val dLat = deg2rad(lat2 - lat1)
        val dLon = deg2rad(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(deg2rad(lat1)) * cos(deg2rad(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return (R * c)
    }

    private fun deg2rad(deg: Double): Double {
        return deg * (PI / 180)
    }


    fun getMapIconByCategoryID(languageCode: String, categoryID: String):Int {

        val mapIconDrawable:Int

        // Only "cs" selects the Czech table; every other code, including "en" and "de", uses the
        // English table. The two tables number the same categories differently: waterfall is "1"
        // in the Czech one and "30" in the English one.
        if(languageCode == "cs"){
            mapIconDrawable = getMapIconByCategoryCzechID(categoryID)
        } else {
            mapIconDrawable = getMapIconByCategoryEnglishID(categoryID)
        }

        return mapIconDrawable
    }


    //THIS ICONS ARE FOR CZECH IDS
    private fun getMapIconByCategoryCzechID(categoryID: String):Int {

        val mapIconDrawable:Int

        // Exact string match: an unlisted ID, an empty string or a padded value such as " 1" falls
        // through to the default icon.
        when (categoryID) {
            "1" -> { mapIconDrawable = R.drawable.map_icon_waterfall }
            "12" -> { mapIconDrawable = R.drawable.map_icon_campsite }
            "116" -> { mapIconDrawable = R.drawable.map_icon_lookout }
            "117" -> { mapIconDrawable = R.drawable.map_icon_interesting_road_place }
            "118" -> { mapIconDrawable = R.drawable.map_icon_forgotten_place }
            "119" -> { mapIconDrawable = R.drawable.map_icon_rock }
            "122" -> { mapIconDrawable = R.drawable.map_icon_lava_field }
            "123" -> { mapIconDrawable = R.drawable.map_icon_island }
            "124" -> { mapIconDrawable = R.drawable.map_icon_crater }
            "125" -> { mapIconDrawable = R.drawable.map_icon_canyon }
            "126" -> { mapIconDrawable = R.drawable.map_icon_lake }
            "127" -> { mapIconDrawable = R.drawable.map_icon_cliff }
            "128" -> { mapIconDrawable = R.drawable.map_icon_valley }
            "129" -> { mapIconDrawable = R.drawable.map_icon_cave }
            "130" -> { mapIconDrawable = R.drawable.map_icon_volcano }
            "131" -> { mapIconDrawable = R.drawable.map_icon_mountain }
            "132" -> { mapIconDrawable = R.drawable.map_icon_natural_geothermal_lake }
            "133" -> { mapIconDrawable = R.drawable.map_icon_beach }
            "134" -> { mapIconDrawable = R.drawable.map_icon_geothermal_area }
            "135" -> { mapIconDrawable = R.drawable.map_icon_parking_lot_toilet }
            "136" -> { mapIconDrawable = R.drawable.map_icon_airport }
            "137" -> { mapIconDrawable = R.drawable.map_icon_city }
            "138" -> { mapIconDrawable = R.drawable.map_icon_museum }
            "140" -> { mapIconDrawable = R.drawable.map_icon_nature_reserve }
            "142" -> { mapIconDrawable = R.drawable.map_icon_interesting_building }
            "143" -> { mapIconDrawable = R.drawable.map_icon_harbor }
            "146" -> { mapIconDrawable = R.drawable.map_icon_iceberg }
            "147" -> { mapIconDrawable = R.drawable.map_icon_stream }
            "148" -> { mapIconDrawable = R.drawable.map_icon_national_park }
            else -> {
                mapIconDrawable = R.drawable.map_icon_default
            }
        }

        return mapIconDrawable
    }




    // THIS ICONS ARE FOR ENGLISH IDS
    private fun getMapIconByCategoryEnglishID(categoryID: String):Int {

        val mapIconDrawable:Int

        // Same icon set as the Czech table, keyed by a different set of IDs.
        when (categoryID) {
            "5" -> { mapIconDrawable = R.drawable.map_icon_parking_lot_toilet }
            "8" -> { mapIconDrawable = R.drawable.map_icon_forgotten_place }
            "9" -> { mapIconDrawable = R.drawable.map_icon_rock }
            "10" -> { mapIconDrawable = R.drawable.map_icon_interesting_road_place }
            "13" -> { mapIconDrawable = R.drawable.map_icon_campsite }
            "14" -> { mapIconDrawable = R.drawable.map_icon_lava_field }
            "15" -> { mapIconDrawable = R.drawable.map_icon_island }
            "16" -> { mapIconDrawable = R.drawable.map_icon_volcano }
            "21" -> { mapIconDrawable = R.drawable.map_icon_lake }
            "23" -> { mapIconDrawable = R.drawable.map_icon_cave }
            "24" -> { mapIconDrawable = R.drawable.map_icon_mountain }
            "25" -> { mapIconDrawable = R.drawable.map_icon_natural_geothermal_lake }
            "27" -> { mapIconDrawable = R.drawable.map_icon_beach }
            "28" -> { mapIconDrawable = R.drawable.map_icon_crater }
            "29" -> { mapIconDrawable = R.drawable.map_icon_geothermal_area }
            "30" -> { mapIconDrawable = R.drawable.map_icon_waterfall }
            "35" -> { mapIconDrawable = R.drawable.map_icon_airport }
            "36" -> { mapIconDrawable = R.drawable.map_icon_cliff }
            "37" -> { mapIconDrawable = R.drawable.map_icon_canyon }
            "38" -> { mapIconDrawable = R.drawable.map_icon_valley }
            "39" -> { mapIconDrawable = R.drawable.map_icon_iceberg }
            "42" -> { mapIconDrawable = R.drawable.map_icon_harbor }
            "44" -> { mapIconDrawable = R.drawable.map_icon_museum }
            "45" -> { mapIconDrawable = R.drawable.map_icon_city }
            "47" -> { mapIconDrawable = R.drawable.map_icon_interesting_building }
            "58" -> { mapIconDrawable = R.drawable.map_icon_stream }
            "59" -> { mapIconDrawable = R.drawable.map_icon_national_park }
            "60" -> { mapIconDrawable = R.drawable.map_icon_nature_reserve }
            "160" -> { mapIconDrawable = R.drawable.map_icon_lookout }
            else -> {
                mapIconDrawable = R.drawable.map_icon_default
            }
        }

        return mapIconDrawable
    }






    fun getContentDataAsArray(context: Context, placeTitle: String, languageCode: String): JSONArray {
        var firstCharacter =  placeTitle.take(1).lowercase()

        val specialCharacters = listOf("á", "Á", "ð", "Ð", "é", "É", "í", "Í", "ó", "Ó", "ú", "Ú", "ý", "Ý", "þ", "Þ", "æ", "Æ", "ö", "Ö")
        // an empty title or a special first character is looked up in the "sc" file
        var useSpecialFile = true
        for(character in firstCharacter) {
            if(character.isLetter() && character.isDigit()) {
                continue
            }
            // firstCharacter is already lowercase, so only the lowercase entries can match.
            // "Þórsmörk" gives "þ" and uses places_sc.txt, "Geysir" uses places_g.txt, and a digit
            // such as "1" is not in the list and uses places_1.txt.
            useSpecialFile = firstCharacter in specialCharacters
            break
        }
        if(useSpecialFile){
            firstCharacter = "sc"
        }

        // Only the first line of the asset is read, so the whole array must sit on one line. A
        // missing asset makes open throw. An empty file yields a null line, which the !! below
        // turns into a NullPointerException, and malformed text makes JSONArray throw
        // JSONException.
        val fileContent = context.assets.open("release/$languageCode/places_$firstCharacter.txt").bufferedReader().use { it.readLine() }
        val jsonArray = fileContent?.let{ JSONArray(it) }
        return jsonArray!!
    }



    fun getMarkersDataAsArray(context: Context, languageCode: String): JSONArray {
        // Same single-line rule as the place files: the marker array for the language must be on
        // the first line of markers.txt.
        val fileContent = context.assets.open("release/$languageCode/markers.txt").bufferedReader().use { it.readLine() }
        val jsonArray = fileContent?.let{ JSONArray(it) }
        return jsonArray!!
    }




    fun countMetresToKilometres(distance: String): String {

        if(distance.contains(" m")) {
            val newDistance = distance.replace(" m","")
            // Math.round rounds half up to a Long: "1500 m" becomes 1.5 and returns "2", while
            // "499 m" returns "0". A string without " m" is returned unchanged, with no unit.
            val distanceInKilometers =  Math.round(newDistance.toDouble() / 1000)
            return distanceInKilometers.toString()
        }

        return distance
    }



    fun countKilometresToMetres(distance: Double, suffix:Boolean = false): String {

        // Kilometres in, rounded whole metres out: 1.2345 becomes 1234.5 and rounds to "1235", or
        // "1235 m" with suffix.
        val distanceInMetres = Math.round(distance * 1000).toString()

        if(suffix) {
            return "$distanceInMetres m"
        }

        return distanceInMetres
    }



    fun formatKilometres(distance: Double, suffix:Boolean = false): String {

        // Locale.ROOT keeps ASCII digits and no grouping even after MainActivity changes the
        // default locale; 12.6 formats as "13".
        val distanceInKilometres = String.format(Locale.ROOT, "%.0f", distance)

        if(suffix) {
            return "$distanceInKilometres km"
        }

        return distanceInKilometres
    }


    fun getThumbnailForPlace(context: Context, fileID: String): Drawable? {
        var fileIDFirstCharacter = ""

        if(fileID.count() >= 5){
             fileIDFirstCharacter = fileID.substring(1,2) // long IDs are stored under their second character
        } else {
            // Shorter IDs use their lowercased first character: "ab" looks in directory "a", and
            // an empty ID looks in "release/thumbnails/" itself.
            fileIDFirstCharacter = fileID.take(1).lowercase()
        }
        val imagesDirectory = "release/thumbnails/$fileIDFirstCharacter"
        val imageFile = "place_photo_$fileID.jpg"

        // Listing the directory before opening makes a missing image return null instead of
        // throwing. A null listing also fails the == true check.
        if(context.assets.list(imagesDirectory)?.contains(imageFile) == true) {
            val inputStream = context.assets.open("$imagesDirectory/$imageFile")
            // use closes the stream once the drawable has been decoded.
            return inputStream.use { Drawable.createFromStream(it, null) }
        }
        return null
    }
}
