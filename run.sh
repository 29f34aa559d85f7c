#!/bin/bash
# ./run.sh test [maven args]          runs the tests
# ./run.sh start [id] [name] [email]  starts the app under Robolectric and signs in with that Google account
# Both start the database stand-in (stubs/firebase) on localhost:5005 first and stop it at the end.
set -e
cd "$(dirname "$0")"
[ -d stubs/firebase/node_modules ] || npm ci --prefix stubs/firebase --no-audit --no-fund
node stubs/firebase/server.js &
server=$!
trap 'kill $server' EXIT
until (echo > /dev/tcp/localhost/5005) 2>/dev/null; do sleep 0.2; done
case "$1" in
    test)
        shift
        mvn -B test "$@"
        ;;
    start)
        mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
            -Daccount.id="${2:-c0ffee12-start}" -Daccount.name="${3:-Demo User}" -Daccount.email="${4:-demo@example.com}"
        ;;
    *)
        echo "usage: ./run.sh test|start" >&2
        exit 2
        ;;
esac
