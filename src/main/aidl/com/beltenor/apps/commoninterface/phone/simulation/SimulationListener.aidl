package com.beltenor.apps.commoninterface.phone.simulation;

interface SimulationListener {

}
