package com.norrodex.shineway.vo

//设备: an entry of Equipment.data; nothing reads its fields, so it declares none
class Equipments
