/*
 * Shows the places from the marker data as a searchable list and can reorder them by distance from
 * the device's current position. Every change to the search text rebuilds the list through
 * makeItemList. When shared preferences hold a cached, comma-joined list under keyListSortedGPS,
 * makeItemList filters that list. When the entry is absent, it reads the markers, appends a
 * distance to each label once a position is known, sorts by that distance and caches the result.
 * The sort button clears the cache and the stored position; setUserLatAndLong then asks for
 * permission if needed and fetches a location, and its success callback rebuilds the list.
 */
package com.branetia.icelandthebeautiful

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task

import org.json.JSONArray

class PlaceListActivity : AppCompatActivity() {

    private lateinit var viewPlaceListContent : ListView
    /**
     * Substring filter applied case-sensitively to every label; the empty default matches all
     * rows. Each row tap also forwards it to PlaceActivity.
     */
    private var searchValue = ""

    private var contentList = arrayListOf<String>()
    /**
     * Holds the marker array last read in makeItemList; each object must carry "title", "lat" and
     * "long", or the JSON getters throw.
     */
    private var contentJSONArrayData : JSONArray = JSONArray()
    /**
     * Null means there is no cached list, which makes makeItemList rebuild the rows from the
     * marker data.
     */
    private var contentListSortedByGPS: String? = null

    //location
    private var userGPSLAT = 0.0
    /**
     * A position of exactly 0.0, 0.0 counts as no known location, so distances are added only
     * after a fix sets either coordinate.
     */
    private var userGPSLON = 0.0
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * The same code is checked in onRequestPermissionsResult, so only this activity's location
     * request triggers setUserLatAndLong again.
     */
    private val requestCode = 100

    //SharedPreference key
    private val keyListSortedGPS = "contentListSortedByGPS"

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_place_list)

        viewPlaceListContent = findViewById(R.id.place_list_content)
        val viewSearchInput = findViewById<EditText>(R.id.place_list_search_input)
        val viewPlaceListBtnBack = findViewById<Button>(R.id.place_list_btn_back)
        val viewBtnSortByGPS = findViewById<Button>(R.id.place_list_btn_sort_by_gps)
        val managerSharedPreference = ManagerSharedPreference(this@PlaceListActivity)

        // Only used here to pick the sort button text below; makeItemList reads the preference
        // again itself.
        contentListSortedByGPS = managerSharedPreference.get(keyListSortedGPS)

        //load markers marker list (GPS could be added also)
        makeItemList()

        //watch text change in input field
        viewSearchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                searchValue = viewSearchInput.text.toString()

                // Runs on every edit, including the setText call below, so a search handed back by
                // the place screen rebuilds the list already filtered.
                makeItemList()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //empty
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //empty
            }
        })
        //restore the search a place screen hands back
        intent.getStringExtra("place_searched")?.let { viewSearchInput.setText(it) }

        //set up on item click
        viewPlaceListContent.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->

                //get place title
                val elementValue : String = viewPlaceListContent.getItemAtPosition(position)
                    .toString().split( " - "+ getString(R.string.distance) )[0].trim()

                //start place activity
                val placeActivityIntent = Intent(this@PlaceListActivity, PlaceActivity::class.java)
                // The split drops the distance suffix, so "Hekla - <distance>: 3 km" gives
                // "Hekla"; rows without a distance pass through whole.
                placeActivityIntent.putExtra("place_title", elementValue)
                // Passing the search along lets the place screen hand it back, and its presence
                // changes what this screen's back button does.
                placeActivityIntent.putExtra("place_searched", searchValue)
                startActivity(placeActivityIntent)
        }

        viewPlaceListBtnBack.setOnClickListener {

            val helpersManagerSharedPreference = ManagerSharedPreference(this@PlaceListActivity)

            //remove value from SharedPreference
            helpersManagerSharedPreference.delete(keyListSortedGPS)
            // Clearing both the cached list and the saved position means the next visit starts
            // from the unsorted marker list.
            helpersManagerSharedPreference.deleteUserGPS()


            //back to home screen or previous
            if((intent.getStringExtra("place_searched") as String?).toString() == "null"){
                // An absent extra casts to null, whose toString is "null", so a list opened
                // without a prior search just closes; otherwise a new HomeActivity is started.
                finish()
            }else{
                val homeActivityIntent = Intent(this@PlaceListActivity, HomeActivity::class.java)
                startActivity(homeActivityIntent)
            }
        }

        //set Sort by GPS button
        if( contentListSortedByGPS != null){
            // A cached sort exists, so the button offers to refresh it instead.
            viewBtnSortByGPS.text = getString(R.string.update_gps)
        }
        viewBtnSortByGPS.setOnClickListener {

            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

            //remove value from SharedPreference first
            val helpersManagerSharedPreference = ManagerSharedPreference(this@PlaceListActivity)
            helpersManagerSharedPreference.delete(keyListSortedGPS)
            // Deleting first forces makeItemList to recompute distances from the new fix instead
            // of reusing the old order.
            helpersManagerSharedPreference.deleteUserGPS()


            //proceed if SharedPreference is empty and GPS is enabled
            if (managerSharedPreference.get(keyListSortedGPS) == null  && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // With the GPS provider switched off, nothing happens and no message is shown.
                setUserLatAndLong()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.place_list)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Edge-to-edge drawing is on, so the root view is padded by the system bar insets to
            // keep its content clear of them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The parameter shadows the field, hence the this qualifier.
        if (requestCode == this.requestCode) {
            // Only one permission is requested, so only the first result is checked; an empty or
            // denied result shows the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //get GPS location
                setUserLatAndLong()
            } else {
                Toast.makeText(this@PlaceListActivity, R.string.allow_permission, Toast.LENGTH_LONG).show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Gets one high-accuracy fix, stores it in the fields and rebuilds the list; without
     * permission, it requests permission and the grant path calls it again.
     */
    private fun setUserLatAndLong() {

        // The toast appears before the permission check, so it is also shown when the call ends up
        // only requesting permission.
        Toast.makeText(this@PlaceListActivity, R.string.it_may_take_seconds , Toast.LENGTH_SHORT).show()

        //check if permission allowed
        if (ContextCompat.checkSelfPermission(this@PlaceListActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            //get location
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            // The token source is created fresh and never cancelled, so the request runs until the
            // provider answers.
            val currentLocationTask: Task<Location> = fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                CancellationTokenSource().token
            )

            // A null location leaves the list and the stored position unchanged.
            currentLocationTask.addOnSuccessListener { location: Location? ->
                if (location != null) {

                    //set user latitude and longitude
                    userGPSLAT = location.latitude
                    userGPSLON = location.longitude

                    //make list
                    makeItemList()

                    //save SharedPreference
                    val helpersManagerSharedPreference = ManagerSharedPreference(this@PlaceListActivity)
                    // Saved as "lat,lon" text after the list is rebuilt; makeItemList relies on
                    // the fields, not on this value.
                    helpersManagerSharedPreference.saveUserGPS("$userGPSLAT,$userGPSLON")
                }
            }
        } else {
            // The user's answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this@PlaceListActivity, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
        }
    }


    /**
     * Rebuilds contentList from scratch on every call and always installs a new adapter, choosing
     * between the cached sorted list and the raw marker data.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun makeItemList(){

        //clear previous list
        contentList.clear()

        //get SharedPreference (to check if SharedPreference is already set up)
        contentListSortedByGPS = ManagerSharedPreference(this@PlaceListActivity).get(keyListSortedGPS)

        // A cached list takes priority over any position; its labels keep the distances they had
        // when saved and are only filtered, not recomputed.
        if( contentListSortedByGPS != null ){
            //move list from SharedPreference to content list
            contentList = contentListSortedByGPS!!.trim().splitToSequence(',')
                .filter { it.isNotEmpty() && it.contains(searchValue) }
                .toCollection(ArrayList())

            // contentList was replaced by a new ArrayList above, so a new adapter is built rather
            // than notifying the old one.
            val contentListArrayAdapter: ArrayAdapter<String> = ArrayAdapter (
                this@PlaceListActivity, R.layout.activity_place_list_row,
                contentList)

            //set list data and data style
            viewPlaceListContent.adapter = contentListArrayAdapter

        }else {

            //load markers labels to the place list
            contentJSONArrayData = Helpers().getMarkersDataAsArray(
                this@PlaceListActivity,
                ManagerLocale().getLocaleCode(this@PlaceListActivity)
            )

            //add marker to the list
            for (i in 0 until contentJSONArrayData.length()) {
                // While no position is known, the row is just the title.
                var label = contentJSONArrayData.getJSONObject(i).getString("title")

                //add distance to place in the list using GPS coordinates
                if (contentListSortedByGPS == null && (userGPSLON != 0.0 || userGPSLAT != 0.0)) {
                    //get distance from user location to place and  round distance
                    val distance = Helpers().getDistanceFromLocation(
                        contentJSONArrayData.getJSONObject(i).getDouble("lat"),
                        contentJSONArrayData.getJSONObject(i).getDouble("long"),
                        userGPSLAT,
                        userGPSLON
                    )

                    //display distance in metres if lower than 1 km
                    val distanceDisplayed = if (distance < 1) {
                        //count km to metres
                        Helpers().countKilometresToMetres(distance, true)
                    } else {
                        // Distances below 1 go through the metre formatter, and all others go
                        // through the kilometre one.
                        Helpers().formatKilometres(distance, true)
                    }
                    // The label format must stay in step with the click handler's split and the
                    // sort's split, which both look for the distance string.
                    label = contentJSONArrayData.getJSONObject(i).getString("title") + " - " + getString(R.string.distance) + ": " + distanceDisplayed
                }

                // The filter runs on the full label, so a search can also match the distance text.
                if (label.contains(searchValue)) {
                    contentList.add(label)
                }
            }

            //sort list by distance if user location is added and SharedPreference is empty
            if (contentListSortedByGPS == null && (userGPSLON != 0.0 || userGPSLAT != 0.0)) {

                //sort the list
                contentList.sortBy {
                    (
                        Helpers().countMetresToKilometres(
                            it.split(getString(R.string.distance) + ": ")[1]
                        ) // distance in metres to km
                    )
                        .replace(" km", "") // remove km unit
                        .replace(",", "") // cut text to numeric
                        .toDouble()
                }

                //save in SharedPreference
                ManagerSharedPreference(this@PlaceListActivity).save(keyListSortedGPS, contentList.joinToString(","))

            }

            // When a position was known, the list was sorted first. Each label's text after
            // "<distance>: " is passed through countMetresToKilometres, stripped of " km" and
            // commas, and parsed as a Double, so a helper result of "1,250 km" gives the key
            // 1250.0. The sorted labels were then cached, so the next call takes the cached
            // branch.
            val contentListArrayAdapter: ArrayAdapter<String> = ArrayAdapter (
                this@PlaceListActivity, R.layout.activity_place_list_row,
                contentList)

            //set list data and data style
            viewPlaceListContent.adapter = contentListArrayAdapter
        }
    }
}
