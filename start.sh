#!/bin/sh
# Starts the app under Robolectric as Android does (FakturaApp.onCreate, then the launcher
# activity), prints each screen's texts and saves screenshots to build/app/target/start/.
# Usage: ./start.sh [steps-file] [-Dsetting=value ...]
#   (steps: "type <view id> <text>", "click <view id>", "back", "link <url>", "tap <text>", "enter <text>",
#    "notification"; tap scrolls to a row further down, picks a Spinner's choice or a menu item)
cd "$(dirname "$0")"
STEPS=""
[ -n "$1" ] && STEPS="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"
[ $# -gt 0 ] && shift
exec mvn -B -ntp -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.steps="$STEPS" -Dstart.out="$(pwd)/build/app/target/start" -DtrimStackTrace=false "$@"
