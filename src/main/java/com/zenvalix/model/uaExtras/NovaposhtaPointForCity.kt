/*
 * Gson fills one model, used for both delivery points and cities, from JSON. The second
 * constructor instead copies one string into every identifier and label field. Read-only
 * properties such as fullAddress and address give views over searchAddress and description.
 */
package com.zenvalix.model.uaExtras

import com.google.gson.annotations.SerializedName

open class NovaposhtaPointForCity {
   @SerializedName("address")
   var addressResp: String? = null

   @SerializedName("deliveryCity")
   var deliveryCity: String? = null

   @SerializedName("districtDescription")
   var districtDescription: String? = null

   @SerializedName("districtDescriptionRU")
   var districtDescriptionRU: String? = null

   @SerializedName("idCity")
   var idCity: String? = null

   @SerializedName("idDistrict")
   var idDistrict: String? = null

   @SerializedName("idRegion")
   var idRegion: String? = null

   @SerializedName("latitude")
   var latitude: Double? = null

   @SerializedName("longitude")
   var longitude: Double? = null

   @SerializedName("number")
   var number: String? = null

   @SerializedName("regionDescription")
   var regionDescription: String? = null

   @SerializedName("regionDescriptionRU")
   var regionDescriptionRU: String? = null

   @SerializedName("searchAddress")
   var searchAddress: String? = null


   @SerializedName("searchAddressRu")
   var searchAddressRu: String? = null

   @SerializedName("serviceId")
   var serviceId: String? = null



   @SerializedName("workingHours")
   var workingHours: String? = null

   @SerializedName("zipCode")
   var zipCode: String? = null






   @SerializedName("idRef")
    var idRef: String? = null

   @SerializedName("ref")
   var ref: String? = null

    @SerializedName("id")
    var id: String? = null

   @SerializedName("description")
   var description: String? = null

   /**
    * Gson accepts either descriptionRU or descriptionRu on input, but writes only descriptionRU.
    */
   @SerializedName(value="descriptionRU", alternate=["descriptionRu"])
   var descriptionRU: String? = null

    @SerializedName("cityDescription")
    var cityDescription: String? = null

    @SerializedName("cityDescriptionRu")
    var cityDescriptionRu: String? = null

    @SerializedName("divisionType")
    var divisionType: String? = null

   /**
    * This no-argument constructor lets Gson create instances and leaves every field null.
    */
   constructor()

   /**
    * Builds a point from a bare city string. Passing "Odesa" sets idRef, ref, id, description,
    * descriptionRU, both city descriptions and divisionType to "Odesa".
    */
   constructor(city: String) {
      idRef = city
      ref = city
      id = city
      description = city
      descriptionRU = city
      cityDescription = city
      cityDescriptionRu = city
      divisionType= city
   }

   /**
    * Read from searchAddress on each access, with no backing field, so Gson neither reads nor
    * writes it.
    */
   val fullAddress: String?
      get() = searchAddress

   val address: String?
      get() = description

   val ditsDescription: String?
      get() = null

   val regDescription: String?
      get() = null


}
