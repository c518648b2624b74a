#!/usr/bin/env bash
# The app's start: the stand-in check server answers the text given here (none given: no server
# runs), then the launcher Start does the host's part in Robolectric and prints each screen.
set -eu
cd "$(dirname "$0")/.."
if [ $# -gt 0 ]; then
  port=$(sed -n 's|.*"check_url">[^<]*:\([0-9]*\)/.*|\1|p' src/main/res/values/values.xml)
  java stubs/CheckServer.java "$port" "$1" &
  server=$!
  trap 'kill $server' EXIT
  until (: > "/dev/tcp/127.0.0.1/$port") 2>/dev/null; do kill -0 $server; sleep 0.2; done
fi
mvn -q test -Dtest=Start
