// Stand-in for the Google Direction library's result model (com.akexorcist.googledirection.model:
// Direction, Route, Leg, Info; not served). Info.value is metres for a distance, seconds for a
// duration.
package com.akexorcist.googledirection.model

class Direction(val routeList: List<Route>)

class Route(val legList: List<Leg>)

class Leg(val distance: Info, val duration: Info)

class Info(val text: String, val value: Long)
