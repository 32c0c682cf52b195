package ru.rt.ebs.cryptosdk.entities.exceptions
