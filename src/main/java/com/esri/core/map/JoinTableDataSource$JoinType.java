package com.esri.core.map;
